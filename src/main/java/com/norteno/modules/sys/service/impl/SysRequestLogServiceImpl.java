/*
 * Serves request-log records from the mapper, either as a page built from the request parameters
 * or as plain lists. queryPage has Query turn the parameter map into a page, fills that page
 * through the page-aware getList, then wraps it for the response.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysRequestLogDao;
import com.norteno.modules.sys.entity.SysRequestLogEntity;
import com.norteno.modules.sys.service.SysRequestLogService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 *
 * 系统请求日志
 */
@Service("sysRequestLogService")
public class SysRequestLogServiceImpl extends ServiceImpl<SysRequestLogDao, SysRequestLogEntity> implements SysRequestLogService {

	@Override
	public PageUtils queryPage(Map<String, Object> params) {
		Page<SysRequestLogEntity> page = new Query<SysRequestLogEntity>(params).getPage();
		// The custom query takes the page and the raw parameters, so its results are attached to
		// the page by hand rather than through selectPage.
		page.setRecords(baseMapper.getList(page, params));
		return new PageUtils(page);
	}

	@Override
	public List<SysRequestLogEntity> selectErrorList() {

		return baseMapper.selectErrorList();
	}

	@Override
	public List<SysRequestLogEntity> getList(Map<String, Object> params) {

		// This overload has no page argument, so it returns every matching row.
		return baseMapper.getList(params);
	}

}
