/*
 * Starts a Spring Boot application with JDBC data source auto-configuration excluded, and scans
 * com.melvovex.test.biz for Forest HTTP client interfaces.
 */
package com.melvovex;

import com.dtflys.forest.springboot.annotation.ForestScan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.ApplicationPidFileWriter;

@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
@ForestScan(basePackages = "com.melvovex.test.biz")
public class ClientApplication {
    public static void main(String[] args) {
        SpringApplication app = new SpringApplication(ClientApplication.class);
        // The listener is registered before run so that the process id file is written during
        // startup.
        app.addListeners(new ApplicationPidFileWriter());
        app.run(args);
    }
}
