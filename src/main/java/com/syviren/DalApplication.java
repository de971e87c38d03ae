package com.syviren;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * DAL模块启动程序
 */
@SpringBootApplication
public class DalApplication {

    /**
     * Component scanning starts at com.syviren, so mappers and beans in subpackages are picked up.
     */
    public static void main(String[] args) {
        SpringApplication.run(DalApplication.class, args);
    }
}
