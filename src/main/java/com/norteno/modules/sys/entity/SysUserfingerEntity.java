/*
 * A sys_userfinger row storing one fingerprint of a given finger type for a user id. typeName and
 * result are marked exist = false, so they travel with the object but have no column and are left
 * out of generated inserts, updates and selects.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 用户指纹信息
 */
@TableName("sys_userfinger")
public class SysUserfingerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
    //用户id
    private Long userid;
    //手指类型
    private String type;
    //指纹
    private String finger;
    //手指名称
    @TableField(exist = false)
    private String typeName;
    //采集结果
    @TableField(exist = false)
    private String result;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Kept as a plain string; the entity neither encodes nor checks its format.
     */
    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    /**
     * Null after a table read unless a caller fills it in.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
