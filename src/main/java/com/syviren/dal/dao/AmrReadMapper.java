/*
 * MyBatis mapper that returns read rows for a keyed record and a count of rows selected by power
 * factor.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadDto;
import com.syviren.model.AmrRead;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrReadMapper {

    List<AmrRead> selectByPrimaryKey(AmrRead record);

    Integer selectCountByPowerFactor(AmrReadDto record);

}
