/*
 * Declares one MyBatis query method, selectByAll, which takes no arguments and returns a List of
 * SysModel.
 */
package com.syviren.dao;

import com.syviren.model.SysModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 型号mapper
 */
@Mapper
public interface SysModelMapper {

    List<SysModel> selectByAll();
}
