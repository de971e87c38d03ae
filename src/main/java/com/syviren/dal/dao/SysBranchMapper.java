/*
 * MyBatis mapper for branches that fetches one branch by code or the list returned by
 * selectByLeafs.
 */
package com.syviren.dal.dao;

import com.syviren.model.SysBranch;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysBranchMapper {

    SysBranch selectByPrimaryKey(String code );

    List<SysBranch> selectByLeafs();
}
