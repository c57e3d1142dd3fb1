/*
 * Handles system users by passing most calls straight to the user mapper. Two places add logic.
 * Paged lookups build a page from the request parameters and fill it from the mapper. Password
 * changes update a row only when the stored password matches. checkRole uses the role service to
 * reject role assignments that the creating user did not make.
 */
package com.norteno.modules.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.norteno.common.exception.RRException;
import com.norteno.common.utils.PageUtils;
import com.norteno.common.utils.Query;
import com.norteno.modules.sys.dao.SysUserDao;
import com.norteno.modules.sys.entity.SysUserEntity;
import com.norteno.modules.sys.service.SysRoleService;
import com.norteno.modules.sys.service.SysUserService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统用户
 */
@Service("sysUserService")
public class SysUserServiceImpl extends ServiceImpl<SysUserDao, SysUserEntity> implements SysUserService {
    /**
     * Used only by checkRole, to fetch the roles a given creator made.
     */
    @Autowired
    private SysRoleService sysRoleService;

    @Override
    public PageUtils queryPage(Map<String, Object> params) {
        Page<SysUserEntity> page = new Query<SysUserEntity>(params).getPage();
        // The page object goes into the mapper's selectList overload together with the filters,
        // and the returned rows become the page's records.
        page.setRecords(baseMapper.selectList(page, params));
        return new PageUtils(page);
    }

    @Override
    public List<String> queryAllPerms(Long userId) {
        return baseMapper.queryAllPerms(userId);
    }

    @Override
    public List<Long> queryAllMenuId(Long userId) {
        return baseMapper.queryAllMenuId(userId);
    }

    @Override
    public SysUserEntity queryByUserName(String username) {
        return baseMapper.queryByUserName(username);
    }

    @Override
    public boolean updatePassword(Long userId, String password, String newPassword) {
        SysUserEntity userEntity = new SysUserEntity();
        userEntity.setPassword(newPassword);
        // The where clause needs both user_id and the current password to match. If the old
        // password is wrong, no row is changed and the result reports no update.
        return this.update(userEntity, new EntityWrapper().eq("user_id", userId).eq("password", password));
    }

    /**
     * 检查角色是否越权
     */
    private void checkRole(SysUserEntity user) {
        // An empty or absent role list has nothing to check, so it passes.
        if (user.getRoleIdList() == null || user.getRoleIdList().size() == 0) {
            return;
        }
        //如果不是超级管理员，则需要判断用户的角色是否自己创建
        if (user.getCreateUserId() == 1) {
            // A user created by id 1 skips the ownership check entirely.
            return;
        }

        //查询用户创建的角色列表
        List<Long> roleIdList = sysRoleService.queryRoleIdList(user.getCreateUserId());

        //判断是否越权
        if (!roleIdList.containsAll(user.getRoleIdList())) {
            // For example, if the creator made roles [2, 3] and the user asks for [2, 5],
            // containsAll fails because role 5 is missing, and the request stops here.
            throw new RRException("新增用户所选角色，不是本人创建");
        }
    }

    @Override
    public List<Long> selectRoleNameByUserid(Long userid) {

        return baseMapper.selectRoleNameByUserid(userid);
    }

    @Override
    public List<Map<String, Object>> selectFingerInfoByUserName(String username) {

        return baseMapper.selectFingerInfoByUserName(username);
    }

    @Override
    public void blacklist(Long userId) {
        baseMapper.blacklist(userId);
    }

    @Override
    public Long isBlackList(String username) {

        return baseMapper.selectIsBlackList(username);
    }

    @Override
    public void updateAutoCheck(Long userId, Integer autoCheck) {
        baseMapper.updateAutoCheck(userId, autoCheck);
    }

    @Override
    public void updateJobIdByUserId(Long userId, Long jobId) {

        baseMapper.updateJobIdByUser(userId, jobId);
    }

    @Override
    public Long userIsCreate(String username) {

        return baseMapper.selectUserIsCreate(username);
    }

    @Override
    public void updateWarningTime(Long userId, String warningTime) {

        baseMapper.updateWarningTime(userId, warningTime);
    }

    @Override
    public List<Map<String, Object>> selectAll() {

        return baseMapper.selectAll();
    }

    @Override
    public List<SysUserEntity> selectList(Map<String, Object> params) {
        // Unpaged counterpart of queryPage; it returns every row that matches the filters.
        return baseMapper.selectList(params);
    }

    @Override
    public List<SysUserEntity> getUserByDeptId(Map<String, Object> params) {

        return baseMapper.getUserByDeptId(params);
    }

    @Override
    public void updateId(SysUserEntity user) {
        // The mapper receives the whole entity and decides which of its fields drive the update.
        baseMapper.updateId(user);

    }

}
