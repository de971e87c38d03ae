/*
 * MyBatis mapper for network online-rate rows, with id-keyed single-row operations and two summary
 * searches returning AaOnlineSum lists. SearchByBranch filters by datatype, nowtime, branch and
 * devicetype. SearchByServices adds a way argument, and every argument is bound by its @Param
 * name.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.AaOnlineEx;
import com.syviren.dal.dto.AaOnlineSum;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 网络在线率直连率
 */
@Mapper
public interface AaOnlineExMapper {
    /**
     * deleteByPrimaryKey
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert
     */
    int insert(AaOnlineEx record);

    /**
     * insertSelective
     */
    int insertSelective(AaOnlineEx record);


    /**
     * Returns null when no row has this id, because a MyBatis single-row select yields null on no
     * match.
     */
    AaOnlineEx selectByPrimaryKey(String id);


    /**
     * Updates the row whose key is in the record and returns the affected-row count, which is 0
     * when no row matches.
     */
    int updateByPrimaryKeySelective(AaOnlineEx record);

    /**
     * Counterpart of the selective update, also returning the number of rows changed.
     */
    int updateByPrimaryKey(AaOnlineEx record);

    /**
     * 按线路获取
     */
    List<AaOnlineSum> SearchByBranch(@Param(value = "datatype") String datatype,@Param(value = "nowtime") String nowtime,@Param(value = "branch") String branch,@Param(value = "devicetype") String devicetype);

    /**
     * 按供电所获取
     */
    List<AaOnlineSum> SearchByServices(@Param(value = "datatype") String datatype,@Param(value = "nowtime") String nowtime,@Param(value = "branch") String branch,@Param(value = "devicetype") String devicetype,@Param(value = "way") String way);

}
