/*
 * Request log mapper: BaseMapper gives CRUD, plus an error-list query and a filtered getList in
 * paged and unpaged forms.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.norteno.modules.sys.entity.SysRequestLogEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统请求日志
 * 
 */
@Mapper
public interface SysRequestLogDao extends BaseMapper<SysRequestLogEntity> {

    List<SysRequestLogEntity> selectErrorList();

    /**
     * Both getList overloads resolve to the same statement id, since MyBatis matches by method
     * name; only this one carries a Page.
     */
    List<SysRequestLogEntity> getList(Page<SysRequestLogEntity> page, Map<String,Object> params);

    List<SysRequestLogEntity> getList(Map<String,Object> params);
}
