/*
 * Maps rows of the sys_role table through MyBatis-Plus, carrying only the role key.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 角色
 */
@TableName("sys_role")
public class SysRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * roleId is this table's primary key column.
     */
    @TableId
    private Long roleId;
}
