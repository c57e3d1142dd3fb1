/*
 * Maps rows of sys_role_menu, which link roles to menus, through MyBatis-Plus; only the row key is
 * held.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 角色与菜单对应关系
 */
@TableName("sys_role_menu")
public class SysRoleMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of each link row.
     */
    @TableId
    private Long id;
}
