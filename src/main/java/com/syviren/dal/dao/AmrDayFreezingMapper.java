/*
 * MyBatis mapper for daily freezing records whose default selectSummary merges two summary
 * queries. It runs selectSummaryEx once with the live table name and once with the history table
 * name in the record's type. Counts from the live rows are then folded into the matching history
 * rows.
 */
package com.syviren.dal.dao;

import com.syviren.dto.AmrFreezingSummary;
import com.syviren.model.AmDevice;
import com.syviren.model.AmrDayFreezing;
import com.syviren.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrDayFreezingMapper {

    AmrDayFreezing selectByPrimaryKey(AmrDayFreezing record);

    AmrDayFreezing selectByDeviceNum(AmrDayFreezing record);

	List<AmrFreezingSummary> selectSummaryEx(AmDevice model);

	/**
	 * dataPeriod must be yyyyMMdd; for example, 20220513 becomes 2022-05-13 00:00:00. The record
	 * is mutated and keeps the history type after the call.
	 */
	default List<AmrFreezingSummary> selectSummary(AmDevice record, String dataPeriod) throws Exception{
		record.setTmId(dataPeriod);
		Date date = DateUtil.stringToDate(dataPeriod.substring(0, 4) + "-" + dataPeriod.substring(4, 6) + "-" + dataPeriod.substring(6) + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
		record.setCdate(date);
		record.setType("amr_day_freezing");
		List<AmrFreezingSummary> execingList = selectSummaryEx(record);
		record.setType("amr_day_freezing_history");
		List<AmrFreezingSummary> finishedList = selectSummaryEx(record);
		for(AmrFreezingSummary finished : finishedList) {
			if(finished.getMeterSort() == null)  finished.setMeterSort("-");
			for(AmrFreezingSummary execing : execingList) {
				if(execing.getMeterSort() == null) execing.setMeterSort("-");
				// Rows match on branch code and meter sort, with null sorts set to "-". For
				// example, totals 10/8 plus 3/2 give 13/10. Live rows with no match are not in the
				// result.
				if(finished.getBranchCode().equals(execing.getBranchCode())
						&& finished.getMeterSort().equals(execing.getMeterSort())) {
					finished.setTotal(finished.getTotal() + execing.getTotal());
					finished.setSuccTotal(finished.getSuccTotal() + execing.getSuccTotal());
				}
			}
		}
		return finishedList;
	}

	public static void main(String[] args) throws Exception {
		String dataPeriod = "20220513";
		Date date = DateUtil.stringToDate(dataPeriod.substring(0, 4) + "-" + dataPeriod.substring(4, 6) + "-" + dataPeriod.substring(6) + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
		System.out.println(date);
	}
}
