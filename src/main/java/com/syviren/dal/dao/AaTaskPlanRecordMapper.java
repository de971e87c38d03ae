package com.syviren.dal.dao;

import com.syviren.model.AaTaskPlanRecord;

import org.apache.ibatis.annotations.Mapper;

/**
 * 程序计划执行记录表mapper
 */
@Mapper
public interface AaTaskPlanRecordMapper {

    /**
     * insertSelective
     */
    int insertSelective(AaTaskPlanRecord record);

    /**
     * 获取计划id中最后执行的一次sn（序号），首次执行返回null
     */
    Short selectMaxSn(String id);

}
