/*
 * Fingerprint service over IService: paged query as PageUtils, and lists by user id, by filter
 * map, and by role filter map.
 */
package com.norteno.modules.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.norteno.common.utils.PageUtils;
import com.norteno.modules.sys.entity.SysUserfingerEntity;

import java.util.List;
import java.util.Map;

/**
 * 用户指纹信息
 */
public interface SysUserfingerService extends IService<SysUserfingerEntity> {

    PageUtils queryPage(Map<String, Object> params);

    /**
     * Overloads IService's selectList with a user-id form.
     */
    List<SysUserfingerEntity> selectList(Long userid);

    List<SysUserfingerEntity> getList(Map<String,Object> params);

    List<SysUserfingerEntity> selectListByroleId(Map<String, Object> params);
}
