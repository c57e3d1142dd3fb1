/*
 * Boots the Spring application, either on its own through main or as a WAR inside an external
 * servlet container through configure. The default DataSource auto-configuration is excluded and
 * DynamicDataSourceConfig is imported in its place.
 */
package com.norteno;

import com.norteno.datasources.DynamicDataSourceConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Import;
import org.springframework.web.WebApplicationInitializer;

/**
 * 启动类
 */
@Import(value = DynamicDataSourceConfig.class)
@SpringBootApplication(exclude = DataSourceAutoConfiguration.class)
public class KeyApplication  extends SpringBootServletInitializer implements WebApplicationInitializer {
    public static void main(String[] args) {
        SpringApplication.run(KeyApplication.class, args);
    }

    /**
     * 使用外部Tomcat的配置
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Naming this class as the source gives a container-started context the same import and
        // exclusion as main.
        return application.sources(KeyApplication.class);
    }
}
