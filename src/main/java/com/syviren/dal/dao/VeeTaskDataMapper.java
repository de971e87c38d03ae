/*
 * MyBatis mapper that lists task data details matched by a rule DTO and inserts task data rows.
 */
package com.syviren.dal.dao;

import com.syviren.dal.dto.VeeTaskDataDto;
import com.syviren.model.VeeTaskData;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VeeTaskDataMapper {
    List<VeeTaskData> selectDetailByRule(VeeTaskDataDto veeTaskDataDto);

    int insertSelective(VeeTaskData record);
}
