/*
 * MyBatis mapper for load-rate detail rows, with single-row operations, deletes over a time range,
 * and a per-device query of readings within a time window. The @Param names starttime, endtime and
 * deviceid are the placeholder names the mapped SQL uses, so renaming one breaks the binding.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaLoadAmrRead;
import com.syviren.dal.dto.AaLoadRateDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AaLoadRateDetailMapper {

    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaLoadRateDetail record);

    /**
     * 根据时间删除
     */
    int deleteByDate(@Param(value = "starttime") String starttime, @Param(value = "endtime") String endtime);

    /**
     * insert
     */
    int insert(AaLoadRateDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaLoadRateDetail record);

    /**
     * selectByPrimaryKey
     */
    AaLoadRateDetail selectByPrimaryKey(AaLoadRateDetail record);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaLoadRateDetail record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaLoadRateDetail record);

    /**
     * 按时间查询
     */
    List<AaLoadAmrRead> selectAmrReadByDevice(
            @Param(value = "deviceid") String deviceid,
            @Param(value = "starttime") String starttime,
            @Param(value = "endtime") String endtime);

}
