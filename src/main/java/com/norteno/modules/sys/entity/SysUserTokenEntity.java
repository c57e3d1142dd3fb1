/*
 * Maps rows of sys_user_token through MyBatis-Plus, keyed by the user's id.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 系统用户Token
 */
@TableName("sys_user_token")
public class SysUserTokenEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The user id serves as the token table's primary key.
     */
    @TableId
    private Long userId;
}
