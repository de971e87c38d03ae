/*
 * MyBatis mapper for line-loss model device rows that fetches one row keyed by a record or all
 * rows for an id.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrLineLossModelDev;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrLineLossModelDevMapper {

    AmrLineLossModelDev selectByPrimaryKey(AmrLineLossModelDev record );

    List<AmrLineLossModelDev> selectById(String id );

}
