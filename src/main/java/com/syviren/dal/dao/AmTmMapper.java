/*
 * MyBatis mapper for AmTm records that supports lookup by id, a full list, and AaStat statistics
 * rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaStat;
import com.syviren.model.AmTm;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmTmMapper {

    AmTm selectByPrimaryKey(String id);

    List<AmTm> selectByAll();

    List<AaStat> selectTmStat();

}
