/*
 * MyBatis mapper for AaStealRule rows, with id-keyed insert, read, update and delete, plus
 * selectAll for loading every rule at once. Write methods return affected-row counts.
 */
package com.syviren.dal.dao;

import com.syviren.model.AaStealRule;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AaStealRuleMapper {

    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert
     */
    int insert(AaStealRule record);

    /**
     * insertSelective
     */
    int insertSelective(AaStealRule record);

    /**
     * selectByPrimaryKey
     */
    AaStealRule selectByPrimaryKey(String id);

    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaStealRule record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaStealRule record);

    /**
     * selectAll
     */
    List<AaStealRule> selectAll();


}
