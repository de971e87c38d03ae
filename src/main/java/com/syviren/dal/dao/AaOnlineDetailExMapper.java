/*
 * MyBatis mapper for aa_online_detail_ex rows, with single-row operations and bulk statements
 * keyed by a time string. insertbyhouse fills rows for one time value. insertbybranch,
 * insertbyservice and insertbysupplier each take the same four @Param strings, way, datatype,
 * nowtime and nowtime1, so the mapped SQL can vary the grouping and time window. deletebynowtime
 * and deletesumbynowtime clear rows for one time value, and every write returns affected rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaOnlineDetailEx;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * aa_online_detail_ex 表mapper
 */
@Mapper
public interface AaOnlineDetailExMapper {

    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaOnlineDetailEx record);

    /**
     * insert
     */
    int insert(AaOnlineDetailEx record);

    /**
     * insertSelective
     */
    int insertSelective(AaOnlineDetailEx record);

    /**
     * selectByPrimaryKey
     */
    AaOnlineDetailEx selectByPrimaryKey(AaOnlineDetailEx record);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaOnlineDetailEx record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaOnlineDetailEx record);

    /**
     * 按小区
     */
    int insertbyhouse(String nowtime);

    /**
     * 删除当前时间数据
     */
    int deletebynowtime(String nowtime);

    /**
     * 按线路
     */
    int insertbybranch(@Param(value = "way") String way,@Param(value = "datatype") String datatype, @Param(value = "nowtime") String nowtime,@Param(value = "nowtime1") String nowtime1);

    /**
     * 按供电所
     */
    int insertbyservice(@Param(value = "way") String way,@Param(value = "datatype") String datatype, @Param(value = "nowtime") String nowtime,@Param(value = "nowtime1") String nowtime1);

    /**
     * 按供应商
     */
    int insertbysupplier(@Param(value = "way") String way,@Param(value = "datatype") String datatype, @Param(value = "nowtime") String nowtime,@Param(value = "nowtime1") String nowtime1);

    /**
     * Takes one unannotated string, which MyBatis binds to the single parameter whatever name the
     * SQL uses, and returns the number of rows deleted.
     */
    int deletesumbynowtime(String nowtime);
}
