/*
 * User face mapper with BaseMapper CRUD, a filtered getList and a per-user face list query.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.sys.entity.SysUserfaceEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户人脸表
 */
@Mapper
public interface SysUserfaceDao extends BaseMapper<SysUserfaceEntity> {

    List<SysUserfaceEntity> getList(Map<String,Object> params);

    /**
     * Filters by a single user id.
     */
    List<SysUserfaceEntity> selectFaceList(Long userId);
}
