/*
 * MyBatis mapper that reads profile rows for one device within a time window.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrDeviceProfile;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AaVolProfileMapper {

    /**
     * Binds deviceid, starttime and endtime by name; both times are plain strings.
     */
    List<AmrDeviceProfile> selectProfileByDevice(@Param("deviceid")String deviceId, @Param("starttime")String startTime, @Param("endtime")String endTime);
}
