/*
 * Service contract for scheduled job log entries, adding a paged query to the generic entity
 * operations inherited from IService.
 */
package com.norteno.modules.job.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.job.entity.ScheduleJobLogEntity;

import java.util.Map;

/**
 * 定时任务日志
 * 
 */
public interface ScheduleJobLogService extends IService<ScheduleJobLogEntity> {

    PageUtils queryPage(Map<String, Object> params);

}
