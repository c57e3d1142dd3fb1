/*
 * Reads user fingerprint records. queryPage pages the whole table through the inherited
 * selectPage. Three custom mapper queries return unpaged lists by user id, by role-related
 * parameters, or by general filters.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysUserfingerDao;
import com.norteno.modules.sys.entity.SysUserfingerEntity;
import com.norteno.modules.sys.service.SysUserfingerService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户指纹表
 */
@Service("sysUserfingerService")
public class SysUserfingerServiceImpl extends ServiceImpl<SysUserfingerDao, SysUserfingerEntity> implements SysUserfingerService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // The typed wrapper adds no conditions, so paging alone decides which rows come back.
        // Filter keys in the parameter map are ignored by this call.
        Page<SysUserfingerEntity> page = this.selectPage(
                new Query<SysUserfingerEntity>(params).getPage(),
                new EntityWrapper<SysUserfingerEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<SysUserfingerEntity> selectList(Long userId) {
        // This overload takes a user id instead of a wrapper, so it calls the mapper's custom
        // query.
        return baseMapper.selectList(userId);
    }

    @Override
    public List<SysUserfingerEntity> selectListByroleId(Map<String, Object> params) {
        // The role criteria are read from the parameter map by the mapper's query.
        return baseMapper.selectListByroleId(params);
    }

    @Override
    public List<SysUserfingerEntity> getList(Map<String, Object> params) {

        return baseMapper.getList(params);
    }

}
