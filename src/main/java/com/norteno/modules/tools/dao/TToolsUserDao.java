/*
 * Mapper for tool borrowing records. It inherits CRUD operations and adds one paged query.
 */
package com.norteno.modules.tools.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.norteno.modules.tools.entity.TToolsUserEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 工具取借硬件的管理
 */
@Mapper
public interface TToolsUserDao extends BaseMapper<TToolsUserEntity> {

    /**
     * Rows come back as column-to-value maps rather than entities, so the page is typed to maps.
     */
    List<Map<String, Object>> getList(Page<Map<String, Object>> page, Map<String, Object> params);
}
