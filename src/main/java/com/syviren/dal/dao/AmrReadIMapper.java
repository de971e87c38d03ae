/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadI rows; the write
 * methods return affected row counts.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadI;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrReadIMapper {

    int deleteByPrimaryKey(AmrReadI record);


    int insert(AmrReadI record);


    int insertSelective(AmrReadI record);


    AmrReadI selectByPrimaryKey(AmrReadI record);


    int updateByPrimaryKeySelective(AmrReadI record);


    int updateByPrimaryKey(AmrReadI record);

}
