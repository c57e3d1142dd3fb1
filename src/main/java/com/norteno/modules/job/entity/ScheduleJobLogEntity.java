/*
 * Maps the schedule_job_log table through MyBatis-Plus with logId as primary key; no other column
 * or accessor is declared.
 */
package com.norteno.modules.job.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 定时任务日志
 */
@TableName("schedule_job_log")
public class ScheduleJobLogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long logId;
}
