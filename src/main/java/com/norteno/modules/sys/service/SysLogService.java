/*
 * System log service on IService: queryPage wraps results as PageUtils, and getList returns an
 * unpaged filtered list.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysLogEntity;

import java.util.List;
import java.util.Map;

/**
 * 系统日志
 * 
 */
public interface SysLogService extends IService<SysLogEntity> {
	
	PageUtils queryPage(Map<String, Object> params);

	List<SysLogEntity> getList(Map<String,Object> params);
}
