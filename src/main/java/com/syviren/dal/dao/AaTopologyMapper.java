package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrDeviceNodeHistoryDto;
import com.syviren.model.AaTopology;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_topology
 * 拓扑变动汇总
 */
@Mapper
public interface AaTopologyMapper {
    /**
     * 拓扑变动根据主键删除
     */
    int deleteByPrimaryKey(AaTopology record);

    /**
     * 汇总拓扑变动插入数据
     */
    int insertSelective(AaTopology record);

    /**
     * 拓扑变动根据主键查询
     */
    AaTopology selectByPrimaryKey(AaTopology record);

    /**
     * 拓扑变动根据主键更新
     */
    int updateByPrimaryKeySelective(AaTopology record);

    /**
     * 删除旧数据
     */
    int deleteOld(String day);

    /**
     * 查询一天内全网拓扑新增数量
     */
    List<AaTopology> selectNewByDay(AmrDeviceNodeHistoryDto dto);


    /**
     * 查询一天内全网拓扑稳定数量
     */
    List<AaTopology> selectStableByDay(AmrDeviceNodeHistoryDto dto);


    /**
     * 查询一天内全网拓扑离开数量
     */
    List<AaTopology> selectLeavingByDay(AmrDeviceNodeHistoryDto dto);
}
