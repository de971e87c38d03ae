/*
 * MyBatis mapper for lines that supports lookup by id, a full list, and per-line statistics
 * returned as AaStat rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaStat;
import com.syviren.model.AmLine;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmLineMapper {

    AmLine selectByPrimaryKey(String id);

    List<AmLine> selectByAll();

    List<AaStat> selectLineStat();

}
