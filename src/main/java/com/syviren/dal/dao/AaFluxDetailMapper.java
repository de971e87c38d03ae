/*
 * MyBatis mapper for the aa_flux_detail table, covering single-row operations keyed by a record
 * and bulk operations that delete or insert a whole day or month. Each method runs the mapped
 * statement of the same name, and the int results are affected-row counts.
 */
package com.syviren.dal.dao;

import com.syviren.model.AaFluxDetail;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_flux_detail 表mapper
 */
@Mapper
public interface AaFluxDetailMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaFluxDetail record);

    /**
     * 根据时间删除
     */
    int deleteByDay(String day);
    /**
     * Month counterpart of deleteByDay, and returns the number of rows removed for the given month
     * string.
     */
    int deleteByMonth(String month);

    /**
     * insert
     */
    int insert(AaFluxDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaFluxDetail record);

    /**
     * 根据时间插入一批流量-天计算
     */
    int insertAllMeterByDay(String day);
    /**
     * Month counterpart of insertAllMeterByDay, inserting a batch of rows for one month and
     * returning how many were written.
     */
    int insertAllMeterByMonth(String month);

    /**
     * selectByPrimaryKey
     */
    AaFluxDetail selectByPrimaryKey(AaFluxDetail record);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaFluxDetail record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaFluxDetail record);
}
