/*
 * Maps the schedule_job table through MyBatis-Plus with jobId as primary key; no other column or
 * accessor is declared.
 */
package com.norteno.modules.job.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 定时任务
 */
@TableName("schedule_job")
public class ScheduleJobEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long jobId;
}
