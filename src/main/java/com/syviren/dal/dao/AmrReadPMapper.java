/*
 * MyBatis mapper for AmrReadP rows giving insert, keyed select, update and delete, plus several
 * queries for one device over a time window.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadP;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AmrReadPMapper {

    int deleteByPrimaryKey(AmrReadP record);


    int insert(AmrReadP record);


    int insertSelective(AmrReadP record);


    AmrReadP selectByPrimaryKey(AmrReadP record);


    /**
     * The window queries bind deviceid, starttime and endtime by name, with the times as strings.
     */
    List<AmrReadP> selectByPeriod(@Param("deviceid") String deviceid,@Param("starttime") String starttime,@Param("endtime") String endtime );

    List<AmrReadP> selectDdata(@Param("deviceid") String deviceid,@Param("starttime") String starttime,@Param("endtime") String endtime );

     /**
      * Returns a single row, or null when nothing matches; MyBatis throws if the statement yields
      * more than one row.
      */
     AmrReadP selectByMaxPa(@Param("deviceid") String deviceid,@Param("starttime") String starttime,@Param("endtime") String endtime );

     AmrReadP selectByMaxRa(@Param("deviceid") String deviceid,@Param("starttime") String starttime,@Param("endtime") String endtime );

    /**
     * Takes Date bounds, unlike the string-bound queries above, plus a field description bound as
     * fielddesc.
     */
    List<AmrReadP> selectDataDesc(@Param("fielddesc") String fieldDesc, @Param("deviceid") String deviceid, @Param("starttime") Date startDate, @Param("endtime") Date endDate);

    int updateByPrimaryKeySelective(AmrReadP record);


    int updateByPrimaryKey(AmrReadP record);

}
