/*
 * MyBatis mapper giving insert, keyed select, update and delete for AmrReadF rows; the write
 * methods return affected row counts.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AmrReadF;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrReadFMapper {

    int deleteByPrimaryKey(AmrReadF record);


    int insert(AmrReadF record);


    int insertSelective(AmrReadF record);


    AmrReadF selectByPrimaryKey(AmrReadF record);


    int updateByPrimaryKeySelective(AmrReadF record);


    int updateByPrimaryKey(AmrReadF record);

}
