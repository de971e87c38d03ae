package com.syviren.dal.manage;

import com.syviren.dal.dao.AmrServiceTypeMapper;
import com.syviren.model.AmrServiceType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 服务类型
 */
@Component
public class AmrServiceTypeImpl {
    private List<AmrServiceType> serviceList=null;
    @Autowired
    AmrServiceTypeMapper amrServiceTypeMapper;

    public synchronized List<AmrServiceType> selectByAll() {
        if (serviceList==null){
            serviceList = amrServiceTypeMapper.selectByAll();
        }
        return serviceList;
    }
    /**
     * Drops the list, leaving the one already handed to callers as it is. The next selectByAll()
     * queries the mapper again.
     */
    public synchronized boolean update(){
        serviceList=null;
        return true;
    }
}
