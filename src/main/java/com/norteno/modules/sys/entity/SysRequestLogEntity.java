/*
 * One row of sys_request_log, filled by SysLogAspect after each annotated call returns. Several
 * values that look numeric are held as strings: the aspect writes time as elapsed milliseconds,
 * createTime as yyyy-MM-dd HH:mm:ss text and resultCode from the result's code entry, and it
 * writes params and resultInfo as JSON.
 */
package com.norteno.modules.sys.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 系统请求日志
 */
@TableName("sys_request_log")
public class SysRequestLogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The aspect leaves id null, so its value comes from the table or the MyBatis-Plus id strategy
     * on insert.
     */
    @TableId
    private Long id;
    //接口名称
    private String apiName;
    //请求信息
    private String info;
    //请求参数
    private String params;
    //返回码
    private String resultCode;
    //返回结果
    private String resultInfo;
    //请求次数
    private Integer number;
    //执行时长(毫秒)
    private String time;
    //创建时间
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        // Stays null when the logged result is not an AppReturn, since the aspect sets it only in
        // that case.
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public Integer getNumber() {
        return number;
    }

    /**
     * SysLogAspect sets 1 for each call it logs, so each row counts one request.
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
