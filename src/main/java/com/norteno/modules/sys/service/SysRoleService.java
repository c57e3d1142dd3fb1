/*
 * Role service over IService with paging, save, update, batch delete, and role lookups by map,
 * user, creator or name.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysRoleEntity;

import java.util.List;
import java.util.Map;

/**
 * 角色
 * 
 */
public interface SysRoleService extends IService<SysRoleEntity> {
	
	PageUtils queryPage(Map<String, Object> params);
	
	void save(SysRoleEntity role);
	
	void update(SysRoleEntity role);
	
	void deleteBatch(Long[] roleIds);

	/**
	 * Condition-map form; selectRoleByMap2 is the user-id form.
	 */
	List<SysRoleEntity> selectRoleByMap(Map<String, Object> map);

	//sys/user 用户端用户
	List<SysRoleEntity> selectRoleByMap2(Long userId);

	/**
	 * 查询用户创建的角色ID列表
	 */
	List<Long> queryRoleIdList(Long createUserId);

	/**
	 * Resolves a role name to its id.
	 */
	Long selectRoleIdByRoleName(String roleName);

	//查询角色名字由用户id
	String selectRoleNameByUserId(Long userId);
}
