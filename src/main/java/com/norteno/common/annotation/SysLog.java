/*
 * Marks methods with an API name and a request description, kept at run time; the cabinet sync
 * endpoints carry it.
 */
package com.norteno.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口日志注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SysLog {
    String apiName() default "";//api接口名称
    String info() default "";//api请求信息
}
