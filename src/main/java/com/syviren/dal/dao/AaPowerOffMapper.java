package com.syviren.dal.dao;

import com.syviren.model.AaPowerOff;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_power_off
 * 设备停/复电事件
 */
@Mapper
public interface AaPowerOffMapper {
    /**
     * 根据辨识时间删除旧数据
     */
    int deleteByOld(AaPowerOff record);


    /**
     * 插入设备停/复电记录
     */
    int insertSelective(AaPowerOff record);
}
