/*
 * Binding service over TToolsUserDao, with ServiceImpl's CRUD inherited. Its queryPage differs
 * from the cabinet and tool versions: by its generic types it pages plain maps rather than
 * entities, so getList here yields maps.
 */
package com.norteno.modules.tools.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.tools.dao.TToolsUserDao;
import com.norteno.modules.tools.entity.TToolsUserEntity;
import com.norteno.modules.tools.service.TToolsUserService;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 工具人员绑定
 */
@Service("tToolsUserService")
public class TToolsUserServiceImpl extends ServiceImpl<TToolsUserDao, TToolsUserEntity> implements TToolsUserService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        Page<Map<String, Object>> page = new Query<Map<String, Object>>(params).getPage();
        // Records stay as the maps getList returns, and the page is then wrapped in PageUtils.
        page.setRecords(baseMapper.getList(page, params));
        return new PageUtils(page);
    }
}
