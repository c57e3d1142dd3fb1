/*
 * Maps the sys_log table through MyBatis-Plus with id as primary key; no other column or accessor
 * is declared.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 系统日志
 */
@TableName("sys_log")
public class SysLogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
}
