package com.syviren.dal.dao;

import com.syviren.dto.AaPowerOffSummary;
import com.syviren.model.AaPowerOffDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_power_off_detail表mapper
 */
@Mapper
public interface AaPowerOffDetailMapper {

    /**
     * selectByEvent
     */
    List<AaPowerOffDetail> selectByEvent(String event);

    /**
     * selectSummary
     */
    List<AaPowerOffSummary> selectSummary(AaPowerOffDetail record);

    /**
     * insertSelective
     * 新插入行的id跟子数据的psr_id有对应的关联
     */
    int insertSelective(AaPowerOffDetail record);

    /**
     * 根据父对象插入新数据
     */
    int insertByChilds(AaPowerOffDetail record);

    /**
     * 直接计算周期内所有的停电监控数据
     */
    int insertByPlan(String plan);

}
