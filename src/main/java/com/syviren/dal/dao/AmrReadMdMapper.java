/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadMd rows, plus a period
 * query over one device and field.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadMd;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AmrReadMdMapper {

    int deleteByPrimaryKey(AmrReadMd record);


    int insert(AmrReadMd record);


    int insertSelective(AmrReadMd record);


    AmrReadMd selectByPrimaryKey(AmrReadMd record);


    int updateByPrimaryKeySelective(AmrReadMd record);


    int updateByPrimaryKey(AmrReadMd record);

    /**
     * Binds fileddesc, deviceid, stime and etime by those names; the bounds are Date values, not
     * strings.
     */
    List<AmrReadMd> selectByPeriod(@Param("fileddesc") String fileddesc, @Param("deviceid") String deviceid, @Param("stime") Date stime, @Param("etime") Date etime );

}
