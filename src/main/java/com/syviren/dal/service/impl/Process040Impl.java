/*
 * Fetches the current temperature for a configured set of cities from a web weather service and
 * stores one reading per city, stamped with the start of the current hour. At application startup,
 * run builds an HTTP client with 10-second timeouts and loads the base URL and the city map from
 * the database. Both are then held in fields and reused by every later execute call. Each execute
 * walks the city map, requests and parses the JSON for each city, and inserts a row for each
 * non-empty temperature. If startup loading failed and left the map empty, execute fetches
 * nothing.
 */
package com.syviren.dal.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syviren.dal.dao.AaOnlineDetailExMapper;
import com.syviren.dal.dao.AaTmpMapper;
import com.syviren.dal.dao.SysTemperatureMapper;
import com.syviren.dal.dto.SysTemperature;
import com.syviren.dal.dto.TSQLResult;
import com.syviren.dal.service.IProcess;
import com.syviren.utils.DateUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class Process040Impl implements IProcess,ApplicationRunner {
	private static final Logger logger = LoggerFactory.getLogger(Process040Impl.class);
	@Autowired
	AaOnlineDetailExMapper aaOnlineDetailExMapper;
	@Autowired
	AaTmpMapper aaTmpMapper;
	@Autowired
	SysTemperatureMapper sysTemperatureMapper;

	/**
	 * Created in run at startup; null until then, so GetTemperature depends on run having
	 * finished.
	 */
	private RestTemplate restTemplate;
	private HttpComponentsClientHttpRequestFactory httpRequestFactory;
	/**
	 * Base address that the query parameters are appended to; loaded once by GetURLParam.
	 */
	private String FUrl ="";
	/**
	 * Maps branch key (column v2) to city location (column v1); filled once at startup and only
	 * read afterwards.
	 */
	private Map<String,String> FCityList =new HashMap<String,String>();
	@Override
	public void run(ApplicationArguments args) throws Exception {
		// The client is built before the URL and city map are loaded, so it exists even when
		// loading fails.
		restTemplate = createRestTemplate();
		GetURLParam();

	}

	@Override
	public void execute(JSONObject jobj) throws Exception {
		// The job's epoch-millisecond datetime is used only for the start log line; readings are
		// always timestamped with the current clock.
		Date startDate = new Date(jobj.getLong("datetime"));
		String nowtime = DateUtil.dateToString(startDate, "yyyy-MM-dd HH");
		logger.info("Process040-start-"+ nowtime);
		GetTemperature();
		logger.info("Process040-end");
	}

	private RestTemplate createRestTemplate() {
		httpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		httpRequestFactory.setConnectionRequestTimeout(10000);
		httpRequestFactory.setConnectTimeout(10000);
		httpRequestFactory.setReadTimeout(10000);
		return new RestTemplate(httpRequestFactory);
	}

	/**
	 * Returns v1 of the last row in the list, or an empty string for a null or empty list.
	 */
	private String getSingleValue(List<TSQLResult> result){
		String value = "";
		if(result == null){
			return "";
		}
		for(TSQLResult field : result){
			value =  field.getv1();
		}
		return value;
	}

	/**
	 * Any failure is logged and swallowed, which can leave FUrl empty or the map partly filled;
	 * rows with a repeated v2 overwrite earlier ones.
	 */
	private void GetURLParam(){
		try {
			FUrl = getSingleValue(sysTemperatureMapper.getURL());
			List<TSQLResult> bran = sysTemperatureMapper.getCity();
			for(TSQLResult field : bran) {
				FCityList.put(field.getv2(),field.getv1());
			}
		} catch (Exception e) {
			logger.error("",e);
		}
	}

	/**
	 * Returns true whenever the map is non-empty, even if every city failed, because each city's
	 * exception is caught and logged inside the loop.
	 */
	private Boolean GetTemperature(){
		Boolean Success =false;
		String weaJson ="";
		String iUrl ="";
		String sCity ="";
		String sBranch ="";
		String sData ="";
		logger.info("City Count:"+FCityList);
		if(FCityList.size()>0){
			for(String key : FCityList.keySet()){
				try {
					sBranch =key;
					sCity =FCityList.get(key);
					// No separator is inserted before "location=", so FUrl has to end with one,
					// such as "?", for the query to be well formed.
					iUrl =FUrl +"location="+sCity+"&key=YOUR_API_KEY";
					logger.info("start get weather json :"+FUrl +"location="+sCity);
					// The one-second pause before each request spaces the calls to the service, so
					// a run over N cities takes at least N seconds.
					Thread.sleep(1000);
					weaJson = restTemplate.getForObject(iUrl, String.class);
					logger.info("got json:"+weaJson);
					// A body that is not JSON or has no "now" object throws here. A missing "temp"
					// yields null, which then throws at the equals check. Both cases are caught
					// below and logged together with the raw response.
					sData =getTmp(weaJson);
					if (!sData.equals("")) {
						logger.info("get "+sCity+" temperature: "+sData);
						// The branch key, not the city location, is what ends up in the record's
						// city name.
						SaveTmpToDB(sBranch,sCity,sData);
					} else {
						logger.info("no request weather: "+sCity);
					}
				} catch (Exception e) {
					logger.error("getWeather error:"+weaJson, e);
				}
			}
			Success =true;
		}
		return Success;
	}

	/**
	 * Truncates the current time to the hour, for example 14:37:52.123 becomes 14:00:00.000, so
	 * every reading taken within the same hour carries the same capture time.
	 */
	private void SaveTmpToDB(String sBranch,String sCity ,String sData){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		SysTemperature record=new SysTemperature();
		record.setCityName(sBranch);
		record.setTemperature(sData);
		record.setCapturetime(calendar.getTime());
		record.setCapturetime(calendar.getTime());
		sysTemperatureMapper.insertSelective(record);
	}

	/**
	 * Reads the temperature as a string from root.now.temp, without converting it to a number.
	 */
	private String getTmp(String sData){
		JSONObject root = JSON.parseObject(sData);
		JSONObject rc =  root.getJSONObject("now");
		return rc.getString("temp");
	}

	private String getTmp2(String sData){
		String temp ="";
		JSONObject sou = JSONObject.parseObject(sData);
		JSONArray  rc = sou.getJSONArray("HeWeather5");
		for(Object obj : rc) {
			JSONObject jo =(JSONObject)obj;
			if(jo.getString("status").equals("ok")) {
				JSONObject item = jo.getJSONObject("now");
				temp =item.getString("tmp");
			} else {
				temp ="";
			}
		}
		return temp;
	}
	public String encryptBASE64(String username, String password){
		byte[] key=(username+":"+password).getBytes();
		return new String(Base64.encodeBase64(key));
	}

	private String getWeather_old(String iweburl ,String params) {
		try {
			URL url = new URL(iweburl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(3000);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.connect();
			OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8"); // utf-8编码
			if (params != null) {
				out.append(params);
			}
			out.flush();
			out.close();
			// 读取响应
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			String res = "";
			while ((line = reader.readLine()) != null) {
				res += line;
			}
			reader.close();
			return res;
		} catch (IOException e) {
			logger.error("getWeather error:"+iweburl, e);
			return e.getMessage();
		}
	}
}
