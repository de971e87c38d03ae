/*
 * MyBatis mapper for line-loss models that supports lookup by id, lists by device sort, and the
 * list from selectByEffective.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmrLineLossModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmrLineLossModelMapper {

    AmrLineLossModel selectByPrimaryKey(String id );

    List<AmrLineLossModel> selectBySort(String devicesort );
    List<AmrLineLossModel> selectByEffective();


}
