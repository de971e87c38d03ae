/*
 * Rebuilds the online figures for one hour taken from the job's datetime. Two deletes run for that
 * hour, then a house-level insert, then inserts grouped by branch, service and supplier, in a
 * fixed order.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaOnlineDetailExMapper;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.DateUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 在线用户实例化并增加小时数据
 *
 */

@Service
public class Process066Impl implements IProcess {
	private static final Logger logger = LoggerFactory.getLogger(Process066Impl.class);

	@Autowired
	AaOnlineDetailExMapper aaOnlineDetailExMapper;

	@Override
	public void execute(JSONObject jobj) throws Exception {
		logger.info("066 receive:" + jobj.toJSONString());

		Date startDate = new Date(jobj.getLong("datetime"));
		// Only the date and hour are kept, so every call inside works on one hour key.
		String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd HH");
		logger.info("Process066-start-" + nowtime);

		ByInsert(nowtime);

	}

	private String ByInsert(String nowtime) {

		String result = "success";
		try {
			logger.info("start 066 process:" + nowtime);
			aaOnlineDetailExMapper.deletebynowtime(nowtime);
			logger.info("after deletebynowtime-1");
			aaOnlineDetailExMapper.deletesumbynowtime(nowtime);
			logger.info("after deletesumbynowtime-2");

			aaOnlineDetailExMapper.insertbyhouse(nowtime);
			logger.info("after insertbyhouse-3");

			// The three grouped inserts differ only in the first argument ("0", "1", "2"). Each
			// passes the hour string, followed by the same hour with "%" appended.
			aaOnlineDetailExMapper.insertbybranch("0", "2", nowtime, nowtime + "%");
			logger.info("after insertbybranch-4");

			aaOnlineDetailExMapper.insertbyservice("1", "2", nowtime, nowtime + "%");
			logger.info("after insertbyservice-5");

			aaOnlineDetailExMapper.insertbysupplier("2", "2", nowtime, nowtime + "%");
			logger.info("end 066 success:" + nowtime);

		} catch (Exception e) {
			// An exception stops the remaining steps, and rows already written stay. It is
			// rethrown, so the run fails.
			result = e.getMessage();
			logger.error("", e);
			throw e;
		}
		// The returned status is ignored by execute, so failure reaches the caller only through
		// the rethrown exception.
		return result;
	}

}
