/*
 * MyBatis mapper for per-device field rows that supports keyed lookup, selective insert and
 * update, and deletion by device and field code.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrDeviceFields;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AmrDeviceFieldsMapper {

    AmrDeviceFields selectByPrimaryKey(AmrDeviceFields record);

    int insertSelective(AmrDeviceFields record);

    int updateByPrimaryKeySelective(AmrDeviceFields record);

     int deleteByDevice(@Param("deviceid") String device, @Param("fieldcode") String fieldcode );
}
