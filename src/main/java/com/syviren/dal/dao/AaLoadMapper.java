package com.syviren.dal.dao;

import com.syviren.model.AaLoad;

import org.apache.ibatis.annotations.Mapper;

/**
 * 负荷表
 */
@Mapper
public interface AaLoadMapper {
    /**
     * 删除
     */
    int deleteByOld(AaLoad record);


    /**
     * insert
     */
    int insert(AaLoad record);
    /**
     * insertSelective
     */
    int insertSelective(AaLoad record);


    /**
     * 我的负荷
     */
    AaLoad selectMy(AaLoad record);
}
