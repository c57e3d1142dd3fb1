/*
 * Cabinet service backed by TToolsCabinetDao, with the generic CRUD inherited from ServiceImpl.
 * queryPage builds a Page from the request map with Query, fills it through the DAO's getList and
 * wraps it in PageUtils.
 */
package com.norteno.modules.tools.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.tools.dao.TToolsCabinetDao;
import com.norteno.modules.tools.entity.TToolsCabinetEntity;
import com.norteno.modules.tools.service.TToolsCabinetService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 柜子
 */
@Service("tToolsCabinetService")
public class TToolsCabinetServiceImpl extends ServiceImpl<TToolsCabinetDao, TToolsCabinetEntity> implements TToolsCabinetService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        Page<TToolsCabinetEntity> page = new Query<TToolsCabinetEntity>(params).getPage();
        // getList receives both the page and the raw params, and the list it returns replaces the
        // page's records.
        page.setRecords(baseMapper.getList(page, params));
        return new PageUtils(page);
    }
}
