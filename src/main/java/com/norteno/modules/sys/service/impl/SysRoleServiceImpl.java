/*
 * Role service on the MyBatis-Plus ServiceImpl base. Paging, insert, update and batch delete use
 * the inherited generic methods. The lookups by map, by user, by creator and by name pass straight
 * to custom SysRoleDao queries and add nothing of their own.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysRoleDao;
import com.norteno.modules.sys.entity.SysRoleEntity;
import com.norteno.modules.sys.service.SysRoleService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 角色
 */
@Service("sysRoleService")
public class SysRoleServiceImpl extends ServiceImpl<SysRoleDao, SysRoleEntity> implements SysRoleService {

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        // Same unfiltered paging as the config service: page number and size come from params
        // through Query.
        Page<SysRoleEntity> page = this.selectPage(
                new Query<SysRoleEntity>(params).getPage(),
                new EntityWrapper<SysRoleEntity>()
        );

        return new PageUtils(page);
    }

    @Override
    public void save(SysRoleEntity role) {
        this.insert(role);
    }

    @Override
    public void update(SysRoleEntity role) {
        this.updateById(role);
    }

    @Override
    public void deleteBatch(Long[] roleIds) {
        // Deletes sys_role rows by primary key only; this class makes no call that removes the
        // matching sys_user_role rows.
        this.deleteBatchIds(Arrays.asList(roleIds));
    }

    @Override
    public List<SysRoleEntity> selectRoleByMap(Map<String, Object> map) {
        return baseMapper.selectRoleByMap(map);
    }

    @Override
    public List<SysRoleEntity> selectRoleByMap2(Long userId) {
        // Results, ordering and empty cases are exactly what the SysRoleDao query returns.
        return baseMapper.selectRoleByMap2(userId);
    }

    @Override
    public List<Long> queryRoleIdList(Long createUserId) {
        return baseMapper.queryRoleIdList(createUserId);
    }

    @Override
    public Long selectRoleIdByRoleName(String roleName) {
        // Returns a boxed id, so a name that matches no role can come back as null.
        return baseMapper.selectRoleIdByRoleName(roleName);
    }

    @Override
    public String selectRoleNameByUserId(Long userId) {
        return baseMapper.selectRoleNameByUserId(userId);
    }
}
