package com.syviren.dal.dao;

import com.syviren.dal.dto.AaMaxAmrRead;
import com.syviren.dal.dto.AaMaxDemand;
import com.syviren.dal.dto.AaMaxDevice;
import com.syviren.dal.dto.AmrReadMd;
import com.syviren.model.AmrDeviceFields;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 表mapper
 */
@Mapper
public interface AaMaxDemandMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(AaMaxDemand record);

    /**
     * 根据时间删除
     */
    int deleteByDate(@Param(value = "starttime") String starttime, @Param(value = "endtime") String endtime, @Param(value = "source") String source);

    /**
     * insert
     */
    int insert(AaMaxDemand record);

    /**
     * insertSelective
     */
    int insertSelective(AaMaxDemand record);

    /**
     * selectByPrimaryKey
     */
    AaMaxDemand selectByPrimaryKey(AaMaxDemand record);

    /**
     * selectDeviceQry
     */
    List<AaMaxDevice> selectDeviceQry();

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaMaxDemand record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaMaxDemand record);

    /**
     * selectByAmrRead0
     */
    List<AaMaxAmrRead> selectByAmrRead0(@Param(value = "starttime") String starttime, @Param(value = "endtime") String endtime, @Param(value = "deviceid") String deviceid, @Param(value = "fields") String fields);

    /**
     * selectByAmrRead1
     */
    List<AaMaxAmrRead> selectByAmrRead1(@Param(value = "starttime") String starttime, @Param(value = "endtime") String endtime, @Param(value = "deviceid") String deviceid, @Param(value = "fields") String fields);

    /**
     * selectByPeriod
     */
    AmrReadMd selectByPeriod(@Param(value = "deviceid") String deviceid, @Param(value = "stime") String stime, @Param(value = "etime") String etime);

    /**
     * selectByDeviceFields
     * 查询这个设备这属性的最近一次采集数据
     */
    List<AmrDeviceFields> selectByDeviceFields(@Param(value = "deviceid") String deviceid, @Param(value = "fieldcode") String fieldcode);


}
