package com.syviren.dal.dao;

import com.syviren.dal.dto.AaLoadRate;
import com.syviren.dal.dto.AaLoadRateBranch;
import com.syviren.dal.dto.AaLoadRateDetailSum;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 负荷率管理
 */
@Mapper
public interface AaLoadRateMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * 根据时间删除
     */
    int deleteByDate(String time);

    /**
     * insert
     */
    int insert(AaLoadRate record);

    /**
     * insertSelective
     */
    int insertSelective(AaLoadRate record);

    /**
     * selectByPrimaryKey
     */
    AaLoadRate selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaLoadRate record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaLoadRate record);

    /**
     * ByBranchsGetEx2
     */
    List<AaLoadRateBranch> ByBranchsGetEx2();

    /**
     * 按线路汇总计算
     */
    List<AaLoadRateDetailSum> selectByBranchSum(
            @Param(value = "datatype") String datatype,
            @Param(value = "stime") String stime,
            @Param(value = "etime") String etime,
            @Param(value = "branch") String branch);

}
