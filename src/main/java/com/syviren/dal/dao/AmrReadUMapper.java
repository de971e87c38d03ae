/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadU rows, plus a query
 * over a device's time window.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadU;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AmrReadUMapper {

    int deleteByPrimaryKey(AmrReadU record);


    int insert(AmrReadU record);


    int insertSelective(AmrReadU record);


    AmrReadU selectByPrimaryKey(AmrReadU record);

    /**
     * Binds deviceid, starttime and endtime by name; the times are strings.
     */
    List<AmrReadU> selectByPeriod(@Param("deviceid") String deviceid, @Param("starttime") String starttime, @Param("endtime") String endtime);

    int updateByPrimaryKeySelective(AmrReadU record);


    int updateByPrimaryKey(AmrReadU record);

}
