/*
 * Maps the sys_captcha table through MyBatis-Plus with a String uuid as primary key; no other
 * column or accessor is declared.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 验证码
 */
@TableName("sys_captcha")
public class SysCaptchaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private String uuid;
}
