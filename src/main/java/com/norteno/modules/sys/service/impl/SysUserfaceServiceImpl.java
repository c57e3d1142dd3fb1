/*
 * Reads user face records. queryPage pages the whole table through the inherited selectPage, while
 * the list methods call custom mapper queries by filters or by user id.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysUserfaceDao;
import com.norteno.modules.sys.entity.SysUserfaceEntity;
import com.norteno.modules.sys.service.SysUserfaceService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户人脸表
 *
 */
@Service("sysUserfaceService")
public class SysUserfaceServiceImpl extends ServiceImpl<SysUserfaceDao, SysUserfaceEntity> implements SysUserfaceService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // The wrapper is empty and adds no conditions, so only the paging values from the
        // parameters affect this query. Other filters in the map are not applied here.
        Page<SysUserfaceEntity> page = this.selectPage(
                new Query<SysUserfaceEntity>(params).getPage(),
                new EntityWrapper<>()
        );

        return new PageUtils(page);
    }

    @Override
    public List<SysUserfaceEntity> getList(Map<String, Object> params) {

        // Filtered through the mapper's own query, with no paging.
        return baseMapper.getList(params);
    }

    @Override
    public List<SysUserfaceEntity> selectFaceList(Long userId) {

        // Returns the face records for a single user id.
        return baseMapper.selectFaceList(userId);
    }

}
