/*
 * MyBatis mapper for voltage pass-rate detail rows, with single-row operations keyed by a record,
 * deletes by a time string, and a per-branch summary built from datatype, nowtime and branch. The
 * summary maps to a single AaVolFpyBranchSum, so the query must yield at most one row for MyBatis
 * not to throw.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaVolFpyBranchSum;
import com.syviren.dal.dto.AaVolFpyDetail;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AaVolFpyDetailMapper {

    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaVolFpyDetail record);

    /**
     * 根据时间删除
     */
    int deleteByDate(String time);

    /**
     * insert
     */
    int insert(AaVolFpyDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaVolFpyDetail record);

    /**
     * selectByPrimaryKey
     */
    AaVolFpyDetail selectByPrimaryKey(AaVolFpyDetail record);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaVolFpyDetail record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaVolFpyDetail record);

    /**
     * 按线路汇总计算
     */
    AaVolFpyBranchSum selectByBranchSum(@Param(value = "datatype") String datatype, @Param(value = "nowtime") String nowtime, @Param(value = "branch") String branch);
}
