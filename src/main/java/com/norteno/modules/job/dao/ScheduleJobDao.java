package com.norteno.modules.job.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.job.entity.ScheduleJobEntity;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 定时任务
 * 
 */
@Mapper
public interface ScheduleJobDao extends BaseMapper<ScheduleJobEntity> {

    /**
     * 批量更新
     */
    int updateBatch(Map<String, Object> map);
}
