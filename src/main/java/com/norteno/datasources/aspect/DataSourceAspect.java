/*
 * Sets the thread's routing key from the annotation's name before the method runs and clears it in
 * finally, so the key is removed even when the method throws.
 */
package com.norteno.datasources.aspect;

import com.norteno.datasources.DynamicDataSource;
import com.norteno.datasources.annotation.DataSource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * 多数据源：带 @DataSource 的方法在所指数据源上执行，结束后恢复默认数据源
 */
@Aspect
@Component
public class DataSourceAspect {

    @Around("@annotation(dataSource)")
    public Object around(ProceedingJoinPoint point, DataSource dataSource) throws Throwable {
        DynamicDataSource.setDataSource(dataSource.name());
        try {
            return point.proceed();
        } finally {
            // The key is removed, not restored, so after a nested annotated call returns, the rest
            // of the outer call uses the default source.
            DynamicDataSource.clearDataSource();
        }
    }
}
