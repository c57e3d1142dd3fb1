/*
 * User-role link service: saving a user's role ids, reading them by user id, and batch deletion by
 * role ids.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.modules.sys.entity.SysUserRoleEntity;

import java.util.List;

/**
 * 用户与角色对应关系
 * 
 */
public interface SysUserRoleService extends IService<SysUserRoleEntity> {
	
	void saveOrUpdate(Long userId, List<Long> roleIdList);
	
	/**
	 * 根据用户ID，获取角色ID列表
	 */
	List<Long> queryRoleIdList(Long userId);

	/**
	 * 根据角色ID数组，批量删除
	 */
	int deleteBatch(Long[] roleIds);

	List<Long> selectByUserid(Long userId);

}
