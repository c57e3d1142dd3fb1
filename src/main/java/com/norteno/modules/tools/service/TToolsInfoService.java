/*
 * Tool service contract: IService CRUD for tool rows plus queryPage, which returns one page of
 * tools for the given request parameters.
 */
package com.norteno.modules.tools.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.tools.entity.TToolsInfoEntity;

import java.util.Map;

/**
 * 工具
 */
public interface TToolsInfoService extends IService<TToolsInfoEntity> {

    PageUtils queryPage(Map<String, Object> params);
}
