package com.syviren.dal.dao;

import com.syviren.model.AaKwh;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_kwh
 * 设备汇总电量
 */
@Mapper
public interface AaKwhMapper {
    /**
     * 根据辨识时间删除旧数据
     */
    int deleteByOld(AaKwh record);


    /**
     * insertSelective
     */
    int insertSelective(AaKwh record);
}
