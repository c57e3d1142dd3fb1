/*
 * User-role link mapper: role ids by user, batch delete by role ids, and selectByUserid beside
 * BaseMapper CRUD.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.sys.entity.SysUserRoleEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户与角色对应关系
 * 
 */
@Mapper
public interface SysUserRoleDao extends BaseMapper<SysUserRoleEntity> {
	
	/**
	 * 根据用户ID，获取角色ID列表
	 */
	List<Long> queryRoleIdList(Long userId);
	
	/**
	 * 根据角色ID数组，批量删除
	 */
	int deleteBatch(Long[] roleIds);

	/**
	 * Parameter is a user id, the same input queryRoleIdList takes.
	 */
	List<Long> selectByUserid(Long userid);

}
