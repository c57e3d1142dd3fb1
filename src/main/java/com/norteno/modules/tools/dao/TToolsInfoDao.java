/*
 * Mapper for tool info records. It inherits the basic CRUD operations and adds one paged query.
 */
package com.norteno.modules.tools.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.norteno.modules.tools.entity.TToolsInfoEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * t_tools_info
 */
@Mapper
public interface TToolsInfoDao extends BaseMapper<TToolsInfoEntity> {

    /**
     * Takes the page for offset and size, and the parameter map for filters.
     */
    List<TToolsInfoEntity> getList(Page<TToolsInfoEntity> page, Map<String, Object> params);
}
