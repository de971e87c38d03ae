/*
 * MyBatis mapper that lists service type rows; the query takes no arguments.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrServiceType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrServiceTypeMapper {

    List<AmrServiceType> selectByAll();
}
