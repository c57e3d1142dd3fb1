/*
 * Lookups the Shiro layer needs: a user's permission set, the token record for a token string, and
 * the user by id.
 */
package com.norteno.modules.sys.service;

import com.norteno.modules.sys.entity.SysUserEntity;
import com.norteno.modules.sys.entity.SysUserTokenEntity;

import java.util.Set;

/**
 * shiro相关接口
 * 
 */
public interface ShiroService {
	/**
	 * 获取用户权限列表
	 */
	Set<String> getUserPermissions(long userId);

	SysUserTokenEntity queryByToken(String token);
	
	/**
	 * 根据用户ID，查询用户
	 * @param userId
	 */
	SysUserEntity queryUser(Long userId);
}
