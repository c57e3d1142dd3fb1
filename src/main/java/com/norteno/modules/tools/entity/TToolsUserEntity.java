/*
 * Entity for one tool-to-person binding in t_tools_user. toolsId holds the tool's local id, while
 * userId keeps the cloud person id as sent. There is one row per pair, and a tool's rows are
 * removed along with the tool.
 */
package com.norteno.modules.tools.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 工具人员绑定
 */
@TableName("t_tools_user")
public class TToolsUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private Long id;
    //本地工具ID
    private String toolsId;
    //云端人员ID
    private String userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToolsId() {
        return toolsId;
    }

    public void setToolsId(String toolsId) {
        this.toolsId = toolsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
