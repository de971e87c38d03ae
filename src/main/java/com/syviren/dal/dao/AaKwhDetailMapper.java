/*
 * MyBatis mapper for device electricity detail rows: reading and inserting one detail, summarising
 * details into AaKwhSummary rows, and updating only the result and update time by key.
 */
package com.syviren.dal.dao;

import com.syviren.dto.AaKwhSummary;
import com.syviren.model.AaKwhDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AaKwhDetailMapper {

    /**
     * selectByPrimaryKey
     */
    AaKwhDetail selectByPrimaryKey(AaKwhDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaKwhDetail record);

    /**
     * 获取设备详细电量数据
     */
    List<AaKwhSummary> selectSummary(AaKwhDetail record);

    /**
     * 根据key更新result，并且刷新updatetime;
     */
    int updateResultByPrimaryKey(AaKwhDetail record);
}
