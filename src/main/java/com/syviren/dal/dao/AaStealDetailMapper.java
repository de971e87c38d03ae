package com.syviren.dal.dao;

import com.syviren.dal.dto.AmDeviceChangeDto;
import com.syviren.dal.dto.AmrEventDto;
import com.syviren.model.AaStealDetail;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_steal_detail
 */
@Mapper
public interface AaStealDetailMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaStealDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaStealDetail record);

    /**
     * selectByPrimaryKey
     */
    AaStealDetail selectByPrimaryKey(AaStealDetail record);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaStealDetail record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaStealDetail record);

    /**
     * 统计事件的数量
     */
    Integer selectCountByEventSource(AmrEventDto amrEvent);


    /**
     * 判断设备是否变动最近info
     */
    Integer selectCountByDeviceChange(AmDeviceChangeDto dto);

    /**
     * 根据时间删除AaStealDetail
     */
    int deleteByTime(String day);

}
