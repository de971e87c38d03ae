package com.syviren.dal.dao;

import com.syviren.model.AaSuccess;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_success
 * 采集成功率
 */
@Mapper
public interface AaSuccessMapper {
    /**
     * 删除参数ref和ref_time对应的数据
     */
    int deleteByOld(AaSuccess record);

    /**
     * 根据参数计算出一批采集成功率并插入数据库
     */
    int insertSelective(AaSuccess record);
}
