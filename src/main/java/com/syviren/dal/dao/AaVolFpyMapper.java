/*
 * MyBatis mapper for voltage pass-rate summary rows, with id-keyed insert, read, update and delete
 * plus a bulk delete by time string, and every write returns affected rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaVolFpy;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AaVolFpyMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * 根据时间删除
     */
    int deleteByDate(String time);

    /**
     * insert
     */
    int insert(AaVolFpy record);

    /**
     * insertSelective
     */
    int insertSelective(AaVolFpy record);

    /**
     * selectByPrimaryKey
     */
    AaVolFpy selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaVolFpy record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaVolFpy record);
}
