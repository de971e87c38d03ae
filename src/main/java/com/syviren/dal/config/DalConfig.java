/*
 * Registers Druid SQL wall settings as Spring beans so that multi-statement SQL, non-basic
 * statements, loose syntax and SQL function calls get past the wall filter. setWall builds a
 * config with only function checking off. wallConfig builds the fully relaxed config. wallFilter
 * wraps an injected WallConfig into the filter bean named wallFilter, and it is declared to depend
 * on the wallConfig bean.
 */
package com.syviren.dal.config;

import com.alibaba.druid.wall.WallConfig;
import com.alibaba.druid.wall.WallFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

/**
 * 程序配置
 */
@Configuration
public class DalConfig {

    /**
     * Used only for the warnings written while these beans are built, which make the relaxed wall
     * settings visible in the startup log.
     */
    private Logger logger = LoggerFactory.getLogger(DalConfig.class);

    /**
     * 取消druid的sql函数检查
     */
    @Bean
    public WallConfig setWall() {
        logger.warn("Start Disable WallFilter1");
        final WallFilter wallFilter = new WallFilter();
        final WallConfig config = new WallConfig();
        // With function checking off, statements that call database functions are not rejected by
        // a wall using this config.
        config.setFunctionCheck(false);
        wallFilter.setConfig(config);
        return config;
    }

    @Bean(name = "wallFilter")
    @DependsOn("wallConfig")
    public WallFilter wallFilter(WallConfig wallConfig) {
        logger.warn("Start Disable WallFilter2");
        final WallFilter wallFilter = new WallFilter();
        wallFilter.setConfig(wallConfig);
        return wallFilter;
    }

    /**
     * Every switch set here loosens the wall, so statements the default settings would block can
     * pass the filter built from this config.
     */
    @Bean(name = "wallConfig")
    public WallConfig wallConfig() {
        final WallConfig wallConfig = new WallConfig();
        // 允许执行多条SQL
        wallConfig.setMultiStatementAllow(true);
        // 允许执行非基本语句
        wallConfig.setNoneBaseStatementAllow(true);
        // 关闭严格语法检查
        wallConfig.setStrictSyntaxCheck(false);
        // Function checking is also off here, matching setWall, so the filter built from this
        // config accepts SQL function calls too.
        wallConfig.setFunctionCheck(false);
        return wallConfig;
    }
}
