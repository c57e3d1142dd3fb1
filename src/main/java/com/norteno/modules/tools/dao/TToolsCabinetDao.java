/*
 * Mapper for cabinet records. It inherits the basic CRUD operations and adds one filtered, paged
 * query.
 */
package com.norteno.modules.tools.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.norteno.modules.tools.entity.TToolsCabinetEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * t_tools_cabinet
 */
@Mapper
public interface TToolsCabinetDao extends BaseMapper<TToolsCabinetEntity> {


    /**
     * The page argument carries the offset and size, and params holds the filter values used by
     * the query.
     */
    List<TToolsCabinetEntity> getList(Page<TToolsCabinetEntity> page, Map<String, Object> params);
}
