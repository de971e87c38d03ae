package com.syviren.dal.manage;

import com.syviren.dao.SysModelMapper;
import com.syviren.model.SysModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SysModelImpl {
    private List<SysModel> modelList = null;

    @Autowired
    SysModelMapper sysModelMapper;

    /**
     * Loads on the first call. The returned list is shared until update() drops it.
     */
    public synchronized List<SysModel> selectByAll() {
        if (modelList == null) {
            modelList = sysModelMapper.selectByAll();
        }
        return modelList;
    }

    public synchronized boolean update() {
        modelList = null;
        return true;
    }
}
