/*
 * Starts the Spring Boot provider with datasource auto-configuration excluded, points
 * DynamicMappingRegisterScan at com.melvovex.test.biz, and writes the process id to a file during
 * startup.
 */
package com.melvovex;

import com.melvovex.common.bridge.provider.annotation.DynamicMappingRegisterScan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.ApplicationPidFileWriter;

/**
 * 项目启动类
 *
 */
@DynamicMappingRegisterScan(value = {"com.melvovex.test.biz"})
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
public class ProviderApplication {

    /**
     * 启动函数
     */
    public static void main(String[] args) {
        // The SpringApplication is built explicitly, rather than through the static run, so that a
        // listener can be attached before startup.
        SpringApplication app = new SpringApplication(ProviderApplication.class);
        //输出进程pid
        app.addListeners(new ApplicationPidFileWriter());
        // The pid listener must be registered before this call for it to take effect.
        app.run(args);
    }
}
