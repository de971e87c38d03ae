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
     * Loads on the first call. The returned list is shared and is emptied in place by update().
     */
    public List<SysModel> selectByAll() {
        if (modelList == null) {
            modelList = sysModelMapper.selectByAll();
        }
        return modelList;
    }

    public boolean update() {
        if (modelList != null) {
            modelList.clear();
            modelList = null;
        }
        return true;
    }
}
