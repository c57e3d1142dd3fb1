/*
 * MyBatis-Plus entity for one tool row in t_tools_info, written by the cloud sync calls and read
 * by the terminal calls. The numeric id is local; remoteId carries the cloud platform's id, and
 * sync saves match existing rows on it. Fields are plain get/set pairs with no checks.
 */
package com.norteno.modules.tools.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 工具
 */
@TableName("t_tools_info")
public class TToolsInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
    //云端ID
    private String remoteId;
    //编号
    private String code;
    //类型
    private String type;
    //标签号
    private String rfid;
    //本地柜子ID
    private String cabinetId;
    //状态
    private String status;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public String getCabinetId() {
        return cabinetId;
    }

    /**
     * Holds the cabinet's local id in text form, not the cloud cabinet id that the sync call
     * sends.
     */
    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The tests expect -1 after a tool's first sync, 1, 2 or 3 after terminal in/out events, and
     * no change on a sync update.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
