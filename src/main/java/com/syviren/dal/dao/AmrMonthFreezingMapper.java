/*
 * MyBatis mapper for monthly freezing records whose default selectSummary runs selectSummaryEx
 * with the live and then the history table name. It folds the live counts into the matching
 * history rows.
 */
package com.syviren.dal.dao;

import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AmDevice;
import com.syviren.model.AmrMonthFreezing;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrMonthFreezingMapper {

    AmrMonthFreezing selectByPrimaryKey(AmrMonthFreezing record);

    AmrMonthFreezing selectByDeviceNum(AmrMonthFreezing record);

	List<AmrFreezingSummary> selectSummaryEx(AmDevice model);

	/**
	 * Unlike the daily version, no date is parsed here; dataPeriod only fills tmId. The record
	 * keeps the history type after the call.
	 */
	default List<AmrFreezingSummary> selectSummary(AmDevice record, String dataPeriod) {
		record.setTmId(dataPeriod);
		record.setType("amr_month_freezing");
		List<AmrFreezingSummary> execingList = selectSummaryEx(record);
		record.setType("amr_month_freezing_history");
		List<AmrFreezingSummary> finishedList = selectSummaryEx(record);
		for(AmrFreezingSummary finished : finishedList) {
			if(finished.getMeterSort() == null)  finished.setMeterSort("-");
			for(AmrFreezingSummary execing : execingList) {
				if(execing.getMeterSort() == null) execing.setMeterSort("-");
				// Rows match on branch code and meter sort, with null sorts set to "-". Live rows
				// with no match are dropped.
				if(finished.getBranchCode().equals(execing.getBranchCode())
						&& finished.getMeterSort().equals(execing.getMeterSort())) {
					finished.setTotal(finished.getTotal() + execing.getTotal());
					finished.setSuccTotal(finished.getSuccTotal() + execing.getSuccTotal());
				}
			}
		}
		return finishedList;
	}
}
