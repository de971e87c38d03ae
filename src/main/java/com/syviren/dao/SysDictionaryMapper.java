package com.syviren.dao;

import com.syviren.model.SysDictionary;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 字典mapper
 */
@Mapper
public interface SysDictionaryMapper {

    List<SysDictionary> selectByTable(String tableName);

    /**
     * field names a column of sys_dictionary, such as "V2".
     */
    List<SysDictionary> selectByTableConditon(@Param("table") String table, @Param("field") String field,
            @Param("value") String value);
}
