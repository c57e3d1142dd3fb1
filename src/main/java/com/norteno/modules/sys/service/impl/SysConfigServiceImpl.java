/*
 * Reads and writes sys_config rows through the MyBatis-Plus ServiceImpl base, paging with Query
 * and PageUtils and matching settings by the param_key column. getConfigObject builds on getValue,
 * so a missing key gives null at both levels.
 */
package com.norteno.modules.sys.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysConfigDao;
import com.norteno.modules.sys.entity.SysConfigEntity;
import com.norteno.modules.sys.service.SysConfigService;

import java.util.Arrays;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 系统配置信息
 */
@Service("sysConfigService")
public class SysConfigServiceImpl extends ServiceImpl<SysConfigDao, SysConfigEntity> implements SysConfigService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // An empty EntityWrapper adds no condition or ordering, so the page is cut from all rows,
        // with the page number and size taken from params.
        Page<SysConfigEntity> page = this.selectPage(
                new Query<SysConfigEntity>(params).getPage(),
                new EntityWrapper<SysConfigEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public void save(SysConfigEntity config) {
        this.insert(config);
    }

    @Override
    public void update(SysConfigEntity config) {
        this.updateById(config);
    }

    @Override
    public void updateValueByKey(String key, String value) {
        SysConfigEntity config = new SysConfigEntity();
        // Only paramValue is set on the template entity; rows are chosen by param_key, and when
        // none match nothing changes.
        config.setParamValue(value);
        this.update(config, new EntityWrapper<SysConfigEntity>().eq("param_key", key));
    }

    @Override
    public void deleteBatch(Long[] ids) {
        this.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public String getValue(String key) {
        // The null check covers a key that has no row, which getValue reports as null.
        SysConfigEntity config = this.selectOne(new EntityWrapper<SysConfigEntity>().eq("param_key", key));
        return config == null ? null : config.getParamValue();
    }

    @Override
    public <T> T getConfigObject(String key, Class<T> clazz) {
        String value = getValue(key);
        // Parsing uses fastjson, so stored text that is not valid JSON for clazz raises a
        // JSONException.
        return value == null ? null : JSON.parseObject(value, clazz);
    }
}
