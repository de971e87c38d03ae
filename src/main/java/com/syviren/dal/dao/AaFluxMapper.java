/*
 * MyBatis mapper for the aa_flux table, covering single-row operations, bulk deletes by day or
 * month, and a per-line, per-device query for one day. Write methods return affected-row counts.
 */
package com.syviren.dal.dao;

import com.syviren.model.AaFlux;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_flux 表mapper
 */
@Mapper
public interface AaFluxMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaFlux record);

    /**
     * 根据时间删除
     */
    int deleteByDay(String day);
    /**
     * Month counterpart of deleteByDay, and the returned count is the number of rows removed.
     */
    int deleteByMonth(String month);

    /**
     * insert
     */
    int insert(AaFlux record);

    /**
     * insertSelective
     */
    int insertSelective(AaFlux record);

    /**
     * selectByPrimaryKey
     */
    AaFlux selectByPrimaryKey(AaFlux record);

    /**
     * 根据线路-mn编号获取多项流量信息
     */
    List<AaFlux> selectByBranchDevice(String dayTime);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaFlux record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaFlux record);
}
