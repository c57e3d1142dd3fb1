/*
 * Role mapper adding role lookups by creator, by role name, by condition map and by user on top of
 * BaseMapper CRUD.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.sys.entity.SysRoleEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 角色管理
 * 
 */
@Mapper
public interface SysRoleDao extends BaseMapper<SysRoleEntity> {

	/**
	 * Takes the id of the creating user and returns role ids.
	 */
	List<Long> queryRoleIdList(Long createUserId);
	
	//查询角色id由角色名
	Long selectRoleIdByRoleName(String roleName);

	//按条件查询角色
	List<SysRoleEntity> selectRoleByMap(Map<String, Object> map);

	/**
	 * Takes a user id where selectRoleByMap takes a condition map.
	 */
	List<SysRoleEntity> selectRoleByMap2(Long userId);

	//查询角色名由用户id
	String selectRoleNameByUserId(Long userId);
}
