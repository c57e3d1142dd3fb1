/*
 * Request log service over IService: an error-entry list, paged queries returned as PageUtils, and
 * an unpaged filtered list.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysRequestLogEntity;

import java.util.List;
import java.util.Map;

/**
 * 系统请求日志
 * 
 */
public interface SysRequestLogService extends IService<SysRequestLogEntity> {

    List<SysRequestLogEntity> selectErrorList();

    PageUtils queryPage(Map<String, Object> params);

    List<SysRequestLogEntity> getList(Map<String,Object> params);
}
