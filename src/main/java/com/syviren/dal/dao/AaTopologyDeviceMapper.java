package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrDeviceNodeHistoryDto;
import com.syviren.model.AaTopologyDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_topology_device
 * 设备拓扑关系变动明细，利用此表分析拓扑新增、稳定、离开等变动
 */
@Mapper
public interface AaTopologyDeviceMapper {
    /**
     * 根据主键删除
     */
    int deleteByPrimaryKey(AaTopologyDevice record);

    /**
     * 插入数据
     */
    int insertSelective(AaTopologyDevice record);

    /**
     * 根据主键查询
     */
    AaTopologyDevice selectByPrimaryKey(AaTopologyDevice record);

    /**
     * 根据主键更新
     */
    int updateByPrimaryKeySelective(AaTopologyDevice record);

    /**
     * 删除旧数据
     */
    int deleteOld(String day);

    /**
     * 查询一天内全网新增设备
     */
    List<AaTopologyDevice> selectNewDeviceByDay(AmrDeviceNodeHistoryDto dto);

    /**
     * 查询一天内全网稳定设备
     */
    List<AaTopologyDevice> selectStableDeviceByDay(AmrDeviceNodeHistoryDto dto);


    /**
     * 查询一天内全网离开设备
     */
    List<AaTopologyDevice> selectLeavingDeviceByDay(AmrDeviceNodeHistoryDto dto);
}
