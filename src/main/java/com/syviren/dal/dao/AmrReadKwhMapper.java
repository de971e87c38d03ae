/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadKwh rows; the write
 * methods return affected row counts.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadKwh;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrReadKwhMapper{

    int deleteByPrimaryKey(AmrReadKwh record);


    int insert(AmrReadKwh record);


    int insertSelective(AmrReadKwh record);


    AmrReadKwh selectByPrimaryKey(AmrReadKwh record);


    int updateByPrimaryKeySelective(AmrReadKwh record);


    int updateByPrimaryKey(AmrReadKwh record);

}
