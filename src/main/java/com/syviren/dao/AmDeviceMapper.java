package com.syviren.dao;

import com.syviren.dto.AmrDeviceSummary;
import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AmDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 设备mapper. The statements selectAll and selectLdByType are also called by id through
 * SqlSessionTemplate.
 */
@Mapper
public interface AmDeviceMapper {

    List<AmDevice> selectByType(String type);

    List<AmDevice> selectByBranchCst();

    AmrDeviceSummary selectSummary(AmDevice record);

    List<AmrFreezingSummary> selectSummaryReadSuccessRate(AmDevice record);
}
