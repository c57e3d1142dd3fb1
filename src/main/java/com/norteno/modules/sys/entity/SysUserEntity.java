/*
 * A sys_user row mapped by MyBatis-Plus, holding login credentials, contact and identity details,
 * a status and the creator's id. roleIdList is marked exist = false, so MyBatis-Plus leaves it out
 * of generated SQL; SysUserRoleServiceImpl.saveOrUpdate takes a list of role ids of the same shape
 * and rewrites the user's sys_user_role rows.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 系统用户
 */
@TableName("sys_user")
public class SysUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //用户ID
    @TableId
    private Long userId;
    //云端ID
    private String remoteId;
    //用户名
    private String username;
    //姓名
    private String nickname;
    //身份证号码
    private String idcard;
    //邮箱
    private String email;
    //手机号
    private String mobile;
    //密码
    private String password;
    //盐
    private String salt;
    //状态
    private Integer status;
    //员工编号
    private String staffCode;
    //创建者ID
    private Long createUserId;
    //创建时间
    private Date createTime;
    //角色ID列表
    @TableField(exist = false)
    private List<Long> roleIdList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Held as a Date, unlike the formatted string kept in SysRequestLogEntity.createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Stays null after a generated MyBatis-Plus select, because the field has no column to read
     * from.
     */
    public List<Long> getRoleIdList() {
        return roleIdList;
    }

    /**
     * The list is stored as given, so later changes made by the caller to that list show through
     * here.
     */
    public void setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
    }
}
