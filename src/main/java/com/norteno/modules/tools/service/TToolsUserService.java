/*
 * Binding service contract: IService CRUD for tool-person rows plus queryPage, which returns one
 * page chosen by the request parameters.
 */
package com.norteno.modules.tools.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.tools.entity.TToolsUserEntity;

import java.util.Map;

/**
 * 工具人员绑定
 */
public interface TToolsUserService extends IService<TToolsUserEntity> {

    PageUtils queryPage(Map<String, Object> params);
}
