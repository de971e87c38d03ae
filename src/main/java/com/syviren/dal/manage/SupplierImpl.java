/*
 * Lazily caches the dictionary entries read for the table key "DEVICE_SUPPLLIER". selectByAll()
 * loads them once and returns the same list until update() nulls the field, and the next call then
 * reloads.
 */
package com.syviren.dal.manage;

import com.syviren.dao.SysDictionaryMapper;
import com.syviren.model.SysDictionary;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 字典
 */
@Component
public class SupplierImpl {
    private List<SysDictionary> suppList = null;

    @Autowired
    SysDictionaryMapper sysDictionaryMapper;

    public synchronized List<SysDictionary> selectByAll() {
        if (suppList == null) {
            suppList = sysDictionaryMapper.selectByTable("DEVICE_SUPPLLIER");
        }
        return suppList;
    }

    public synchronized boolean update() {
        suppList = null;
        return true;
    }
}
