package com.syviren.dal.dao;

import com.syviren.model.AaComplete;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_complete
 * 数据包完整率
 */
@Mapper
public interface AaCompleteMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert
     */
    int insert(AaComplete record);

    /**
     * insertSelective
     */
    int insertSelective(AaComplete record);

    /**
     * selectByPrimaryKey
     */
    AaComplete selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaComplete record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaComplete record);


    /**
     * 删除旧数据
     */
    int deleteByOld(AaComplete record);
}
