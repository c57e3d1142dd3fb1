/*
 * One link row in sys_user_role between a user and a role, with its own id as key;
 * SysUserRoleServiceImpl builds these rows in bulk when a user's roles are replaced.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 用户与角色对应关系
 */
@TableName("sys_user_role")
public class SysUserRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * saveOrUpdate leaves id null on the rows it builds, so its value comes from the insert.
     */
    @TableId
    private Long id;
    //用户ID
    private Long userId;
    //角色ID
    private Long roleId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
