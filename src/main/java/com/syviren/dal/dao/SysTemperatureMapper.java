/*
 * MyBatis mapper giving insert, keyed select, update and delete for temperature rows, plus lookups
 * that return generic TSQLResult rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.SysTemperature;
import com.syviren.dal.dto.TSQLResult;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysTemperatureMapper {

    int deleteByPrimaryKey(SysTemperature record);


    int insert(SysTemperature record);


    int insertSelective(SysTemperature record);


    SysTemperature selectByPrimaryKey(SysTemperature record);



    int updateByPrimaryKeySelective(SysTemperature record);


    int updateByPrimaryKey(SysTemperature record);

    /**
     * The given string is passed as the statement's single parameter.
     */
    List<TSQLResult> runsql(String sql);

    /**
     * Returns one row for a city code, or null when no row matches.
     */
    TSQLResult getParent(String cityCode);

    List<TSQLResult> getURL();

    List<TSQLResult> getCity();
}
