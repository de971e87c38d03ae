/*
 * MyBatis read-only mapper for voltage device queries, with two device lists and a per-branch
 * count.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaVolDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AaVolDeviceMapper {

    /**
     * Returns an empty list, not null, when no device matches.
     */
    List<AaVolDevice> selectDeviceByVol();

    /**
     * The count comes back as a string for the given regdate and branchcode.
     */
    String getDeviceCountByFpy(@Param(value = "regdate") String regdate, @Param(value = "branchcode") String branchcode);

    /**
     * Load-based counterpart of selectDeviceByVol, with the same AaVolDevice row type.
     */
    List<AaVolDevice> selectDeviceByLoad();

}
