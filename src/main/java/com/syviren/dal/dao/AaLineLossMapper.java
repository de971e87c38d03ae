package com.syviren.dal.dao;

import com.syviren.model.AaLineLoss;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_line_loss
 * 线损合格率
 */
@Mapper
public interface AaLineLossMapper {

    /**
     * 线路、电表
     */
    AaLineLoss selectByRef(AaLineLoss record);

    /**
     * 删除参数ref和ref_time对应的数据
     */
    int deleteByOld(AaLineLoss record);

    /**
     * 根据参数计算出一批线损合格率并插入数据库
     */
    int insertSelective(AaLineLoss record);

}
