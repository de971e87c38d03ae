/*
 * MyBatis mapper that fetches one device change record keyed by a filled-in record.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmDeviceChange;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmDeviceChangeMapper {

    AmDeviceChange selectByDeviceNum(AmDeviceChange record);

}
