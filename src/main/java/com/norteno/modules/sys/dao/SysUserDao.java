/*
 * User mapper extending BaseMapper CRUD with permission and menu lookups, blacklist, auto-check
 * and warning-time updates, and filtered or paged user lists; each method is bound by its name to
 * a mapped SQL statement.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;
import com.norteno.modules.sys.entity.SysUserEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统用户
 * 
 */
@Mapper
public interface SysUserDao extends BaseMapper<SysUserEntity> {
	/**
	 * 查询用户的所有权限
	 * @param userId  用户ID
	 */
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

	//查询deptid
	List<Long> selectRoleNameByUserid(Long userId);

	/**
	 * Returns column maps rather than entities, one map per result row.
	 */
	List<Map<String, Object>> selectFingerInfoByUserName(String username);

	/**
	 * Paged by the Pagination argument; it shares its statement id with the Map-only selectList
	 * below, because MyBatis matches statements by name.
	 */
	List<SysUserEntity> selectList(Pagination page, Map<String, Object> params);

	//sys/user 用户端用户
	void blacklist(Long userId);

	Long selectIsBlackList(String username);

	Long selectUserIsCreate(String username);

	//sys/user 用户端用户
	void updateAutoCheck(Long userId,Integer autoCheck);

    void updateJobIdByUser(Long userid, Long jobId);

	void updateWarningTime(Long userId,String warningTime);

	List<SysUserEntity> selectList(Map<String, Object> params);

	List<SysUserEntity> getUserByDeptId(Map<String, Object> params);

	void updateId(SysUserEntity user);
}
