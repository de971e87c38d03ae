/*
 * MyBatis mapper for AaTmp rows, with id-keyed operations and branch-and-time statements. One
 * statement selects a period row, one deletes rows, and one builds an AaTmpAvg using a format
 * string. Arguments are bound by their @Param names.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaTmp;
import com.syviren.dal.dto.AaTmpAvg;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AaTmpMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert
     */
    int insert(AaTmp record);

    /**
     * insertSelective
     */
    int insertSelective(AaTmp record);

    /**
     * selectByPrimaryKey
     */
    AaTmp selectByPrimaryKey(String id);

    /**
     * Maps one row, so MyBatis throws if the query matches more than one row and returns null if
     * it matches none.
     */
    AaTmp selectByPeriod(@Param(value = "branch") String branch, @Param(value = "nowtime") String nowtime);

    /**
     * Returns how many rows for the branch and time value were deleted.
     */
    int deleteByBranch(@Param(value = "branch") String branch, @Param(value = "nowtime") String nowtime);

    /**
     * The format argument is passed to the mapped SQL alongside branch and nowtime, and the result
     * is one AaTmpAvg or null when nothing matches.
     */
    AaTmpAvg selectByBranch( @Param(value = "branch") String branch, @Param(value = "format") String format, @Param(value = "nowtime") String nowtime);
    /**
     * updateByPrimaryKeySelective
     */
    int updateByPrimaryKeySelective(AaTmp record);

    /**
     * updateByPrimaryKey
     */
    int updateByPrimaryKey(AaTmp record);
}
