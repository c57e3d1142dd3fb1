/*
 * Maps the sys_menu table through MyBatis-Plus with menuId as primary key; no other column or
 * accessor is declared.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 菜单管理
 */
@TableName("sys_menu")
public class SysMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long menuId;
}
