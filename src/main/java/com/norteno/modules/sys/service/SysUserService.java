/*
 * User service over IService: paging, permission and menu lookups, password change, blacklist and
 * auto-check updates, job and warning-time updates, and user lists by filter or department.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysUserEntity;

import java.util.List;
import java.util.Map;

/**
 * 系统用户
 * 
 */
public interface SysUserService extends IService<SysUserEntity> {
	
	/**
	 * Paged user query; results come back wrapped in PageUtils.
	 */
	PageUtils queryPage(Map<String, Object> params);
	
	List<String> queryAllPerms(Long userId);

    //sys/user 用户端用户
    List<Map<String, Object>> selectAll();
	
	/**
	 * 查询用户的所有菜单ID
	 */
	List<Long> queryAllMenuId(Long userId);
	
	/**
	 * 根据用户名，查询系统用户
	 */
	SysUserEntity queryByUserName(String username);

	/**
	 * 修改密码
	 * @param userId       用户ID
	 * @param password     原密码
	 * @param newPassword  新密码
	 */
	boolean updatePassword(Long userId, String password, String newPassword);
	//查询deptid
	List<Long> selectRoleNameByUserid(Long userId);

	List<Map<String, Object>> selectFingerInfoByUserName(String username);

	//修改用户黑名单
	void blacklist(Long userId);

	/**
	 * Returns a Long rather than a boolean for the given user name.
	 */
	Long isBlackList(String username);

	//更新自动打卡功能
	void updateAutoCheck(Long userId, Integer autoCheck);

    void updateJobIdByUserId(Long userId, Long jobId);

    Long userIsCreate(String username);

	void updateWarningTime(Long userId,String warningTime);

	List<SysUserEntity> selectList(Map<String, Object> params);

	List<SysUserEntity> getUserByDeptId(Map<String, Object> params);

	void updateId(SysUserEntity user);
}
