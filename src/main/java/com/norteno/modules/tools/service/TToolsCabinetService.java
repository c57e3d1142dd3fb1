/*
 * Cabinet service contract: MyBatis-Plus CRUD from IService plus queryPage, which returns one page
 * of cabinets built from the request parameters.
 */
package com.norteno.modules.tools.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.tools.entity.TToolsCabinetEntity;

import java.util.Map;

/**
 * 柜子
 */
public interface TToolsCabinetService extends IService<TToolsCabinetEntity> {

    PageUtils queryPage(Map<String, Object> params);
}
