/*
 * MyBatis mapper that returns freezing summary rows filtered by the fields of a device record.
 */
package com.syviren.dal.dao;

import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AmDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrCmdMapper {

    List<AmrFreezingSummary> selectSummary(AmDevice record);
}
