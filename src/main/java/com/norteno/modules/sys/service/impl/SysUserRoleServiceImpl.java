/*
 * Keeps a user's role links in sys_user_role: saveOrUpdate replaces them wholesale, and the query
 * and batch delete methods pass through to SysUserRoleDao.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.modules.sys.dao.SysUserRoleDao;
import com.norteno.modules.sys.entity.SysUserRoleEntity;
import com.norteno.modules.sys.service.SysUserRoleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户与角色对应关系
 */
@Service("sysUserRoleService")
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleDao, SysUserRoleEntity> implements SysUserRoleService {

    /**
     * 先删除用户原有的角色，再保存所给的角色
     */
    @Override
    public void saveOrUpdate(Long userId, List<Long> roleIdList) {
        // The delete runs first and without condition, so a null or empty list clears all of the
        // user's roles, and duplicate ids in the list become duplicate rows.
        this.delete(new EntityWrapper<SysUserRoleEntity>().eq("user_id", userId));
        if (roleIdList == null || roleIdList.isEmpty()) {
            return;
        }
        List<SysUserRoleEntity> list = new ArrayList<>();
        for (Long roleId : roleIdList) {
            SysUserRoleEntity userRole = new SysUserRoleEntity();
            userRole.setUserId(userId);
            userRole.setRoleId(roleId);
            list.add(userRole);
        }
        // No @Transactional appears on this class, so whether the delete and this insert commit
        // together depends on the caller's transaction.
        this.insertBatch(list);
    }

    @Override
    public List<Long> queryRoleIdList(Long userId) {
        return baseMapper.queryRoleIdList(userId);
    }

    @Override
    public int deleteBatch(Long[] roleIds) {
        return baseMapper.deleteBatch(roleIds);
    }

    @Override
    public List<Long> selectByUserid(Long userId) {
        return baseMapper.selectByUserid(userId);
    }
}
