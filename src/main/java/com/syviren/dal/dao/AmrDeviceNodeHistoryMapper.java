/*
 * MyBatis mapper that inserts one device node history record and returns the affected row count.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrDeviceNodeHistory;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrDeviceNodeHistoryMapper {
    int insertSelective(AmrDeviceNodeHistory record);
}
