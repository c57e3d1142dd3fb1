/*
 * Fingerprint mapper: BaseMapper CRUD plus lists by user id, by filter map and by a role filter
 * map.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.norteno.modules.sys.entity.SysUserfingerEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户指纹信息
 */
@Mapper
public interface SysUserfingerDao extends BaseMapper<SysUserfingerEntity> {

    /**
     * Overloads BaseMapper's own selectList with a user-id form.
     */
    List<SysUserfingerEntity> selectList(Long userId);

    List<SysUserfingerEntity> getList(Map<String,Object> params);

    List<SysUserfingerEntity> selectListByroleId(Map<String, Object> params);
	
}
