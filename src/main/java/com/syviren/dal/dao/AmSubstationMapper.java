/*
 * MyBatis mapper that fetches one substation by its primary key.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmSubstation;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmSubstationMapper {

    AmSubstation selectByPrimaryKey(String id );
}
