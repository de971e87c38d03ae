package com.syviren.dal.dao;

import com.syviren.model.AaTimely;
import com.syviren.model.AmDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 数据实时率
 */
@Mapper
public interface AaTimelyMapper {

    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert
     */
    int insert(AaTimely record);

    /**
     * insertSelective
     */
    int insertSelective(AaTimely record);

    /**
     * selectByPrimaryKey
     */
    AaTimely selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaTimely record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaTimely record);

    /**
     * 删除旧数据
     */
    int deleteByOld(AaTimely record);


    /**
     * 获取实时率数据
     */
    List<AaTimely> selectSummary(AmDevice record);

    /**
     * 根据条件获取数量
     */
    Integer selectCountByCondition(AaTimely record);



}
