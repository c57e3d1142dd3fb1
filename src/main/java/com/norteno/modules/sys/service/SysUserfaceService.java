/*
 * Face data service on IService: paged query as PageUtils, an unpaged filtered list, and a user's
 * face list.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysUserfaceEntity;

import java.util.List;
import java.util.Map;

/**
 * 用户人脸表
 */
public interface SysUserfaceService extends IService<SysUserfaceEntity> {

    PageUtils queryPage(Map<String, Object> params);

    List<SysUserfaceEntity> getList(Map<String,Object> params);

    List<SysUserfaceEntity> selectFaceList(Long userId);
}
