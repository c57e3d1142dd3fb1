/*
 * System log mapper: BaseMapper supplies CRUD, and getList adds a filtered query in paged and
 * unpaged forms.
 */
package com.norteno.modules.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.norteno.modules.sys.entity.SysLogEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统日志
 * 
 */
@Mapper
public interface SysLogDao extends BaseMapper<SysLogEntity> {

	/**
	 * MyBatis keys mapped statements by method name, so both getList overloads share one
	 * statement, and the Page argument carries the paging.
	 */
	List<SysLogEntity> getList(Page<SysLogEntity> page, Map<String,Object> params);

	List<SysLogEntity> getList(Map<String,Object> params);
}
