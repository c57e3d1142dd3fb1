/*
 * Registers the MyBatis-Plus PaginationInterceptor as a Spring bean, so paged mapper queries
 * produce paged SQL.
 */
package com.norteno.config;

import com.baomidou.mybatisplus.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description Mybatis-plus相关配置
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * 分页插件
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }

}
