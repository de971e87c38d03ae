/*
 * Lazily caches the devices of type "1". The first selectByAll() call queries the mapper, and
 * later calls return that same list until update() clears it, so the next call reloads.
 */
package com.syviren.dal.manage;

import com.syviren.dao.AmDeviceMapper;
import com.syviren.model.AmDevice;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 设备类型 1 缓存
 */
@Component
public class AmConImpl {
    private List<AmDevice> conList=null;

    @Autowired
    AmDeviceMapper amDeviceMapper;

    public synchronized List<AmDevice> selectByAll() {
        if (conList==null){
            conList = amDeviceMapper.selectByType("1");
        }
        return conList;
    }
    public synchronized boolean update(){
        conList=null;
        return true;
    }
}
