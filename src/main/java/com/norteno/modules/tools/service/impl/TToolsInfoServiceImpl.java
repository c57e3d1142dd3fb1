/*
 * Tool service backed by TToolsInfoDao, with ServiceImpl's CRUD inherited. queryPage turns the
 * request map into a Page with Query, lets the DAO's getList supply the rows and returns them
 * wrapped in PageUtils.
 */
package com.norteno.modules.tools.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.tools.dao.TToolsInfoDao;
import com.norteno.modules.tools.entity.TToolsInfoEntity;
import com.norteno.modules.tools.service.TToolsInfoService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 工具
 */
@Service("tToolsInfoService")
public class TToolsInfoServiceImpl extends ServiceImpl<TToolsInfoDao, TToolsInfoEntity> implements TToolsInfoService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        Page<TToolsInfoEntity> page = new Query<TToolsInfoEntity>(params).getPage();
        // The page object goes to getList along with the same params, and the list it returns
        // becomes the page's records.
        page.setRecords(baseMapper.getList(page, params));
        return new PageUtils(page);
    }
}
