/*
 * A t_tools_cabinet row that describes one cabinet by local id, remote id, name, code, status and
 * token. Status is held as a String, unlike the Integer status on SysUserEntity.
 */
package com.norteno.modules.tools.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 柜子
 */
@TableName("t_tools_cabinet")
public class TToolsCabinetEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
    //云端ID
    private String remoteId;
    //名称
    private String name;
    //编号
    private String code;
    //状态
    private String status;
    //柜子token
    private String token;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * ShareCodeUtil describes its short codes as cabinet tokens; this entity stores the string as
     * given and does not check it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
