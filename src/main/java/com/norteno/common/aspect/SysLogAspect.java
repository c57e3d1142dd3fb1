/*
 * Wraps each method that carries @SysLog: it turns the arguments into JSON, times the call, and
 * after the call returns saves one SysRequestLogEntity through SysRequestLogService. If the method
 * throws, proceed rethrows before the log is built, so failed calls leave no row.
 */
package com.norteno.common.aspect;

import com.alibaba.fastjson.JSON;
import com.norteno.common.annotation.SysLog;
import com.norteno.common.utils.AppReturn;
import com.norteno.common.utils.DateUtils;
import com.norteno.modules.sys.entity.SysRequestLogEntity;
import com.norteno.modules.sys.service.SysRequestLogService;

import java.util.Date;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 接口日志：带 @SysLog 的接口每次调用写一条请求日志
 */
@Aspect
@Component
public class SysLogAspect {
    @Autowired
    private SysRequestLogService sysRequestLogService;

    /**
     * Binding the annotation as a parameter gives the handler the apiName and info of the method
     * being called.
     */
    @Around("@annotation(sysLog)")
    public Object around(ProceedingJoinPoint point, SysLog sysLog) throws Throwable {
        // 在调用前取参数：有的接口会清空其参数 Map
        Object[] args = point.getArgs();
        // A single argument is logged alone, so a call taking one Map logs a JSON object rather
        // than a one-element array; zero or several arguments log as an array.
        String params = JSON.toJSONString(args.length == 1 ? args[0] : args);
        long beginTime = System.currentTimeMillis();
        Object result = point.proceed();
        long time = System.currentTimeMillis() - beginTime;

        SysRequestLogEntity requestLog = new SysRequestLogEntity();
        requestLog.setApiName(sysLog.apiName());
        requestLog.setInfo(sysLog.info());
        requestLog.setParams(params);
        requestLog.setCreateTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        requestLog.setNumber(1);
        requestLog.setTime(String.valueOf(time));
        if (result instanceof AppReturn) {
            requestLog.setResultCode(String.valueOf(((AppReturn) result).get("code")));
        }
        // The whole returned object is serialized, so a large response makes an equally large log
        // row.
        requestLog.setResultInfo(JSON.toJSONString(result));
        sysRequestLogService.insert(requestLog);
        return result;
    }
}
