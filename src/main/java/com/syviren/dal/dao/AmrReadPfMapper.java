/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadPf rows; the write
 * methods return affected row counts.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadPf;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrReadPfMapper {

    int deleteByPrimaryKey(AmrReadPf record);


    int insert(AmrReadPf record);


    int insertSelective(AmrReadPf record);


    AmrReadPf selectByPrimaryKey(AmrReadPf record);


    int updateByPrimaryKeySelective(AmrReadPf record);


    int updateByPrimaryKey(AmrReadPf record);

}
