package com.syviren.dal.dao;

import com.syviren.model.AaLoad;
import com.syviren.model.AaLoadDetail;
import com.syviren.model.AaLoadDetailKey;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * aa_load_detail
 * 负荷详细表
 */
@Mapper
public interface AaLoadDetailMapper {
    /**
     * 删除旧数据
     */
    int deleteByOld(AaLoadDetail record);

    /**
     * insert
     */
    int insert(AaLoadDetail record);

    /**
     * insertSelective
     */
    int insertSelective(AaLoadDetail record);

    /**
     * selectByPrimaryKey
     */
    AaLoadDetail selectByPrimaryKey(AaLoadDetailKey record);

    /**
     * 计算负荷-按照设备
     */
    List<AaLoad> selectSummary(AaLoadDetail record);

    /**
     * 统计2g3g类型的公共变数据
     */
    AaLoad selectPriPub(AaLoadDetail record);

}
