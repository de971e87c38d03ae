package com.syviren.dal.dao;

import com.syviren.model.AaTaskPlan;

import org.apache.ibatis.annotations.Mapper;

/**
 * 程序计划表mapper
 */
@Mapper
public interface AaTaskPlanMapper {

    /**
     * insertSelective
     */
    int insertSelective(AaTaskPlan record);

    /**
     * selectByPrimaryKey
     */
    AaTaskPlan selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaTaskPlan record);

}
