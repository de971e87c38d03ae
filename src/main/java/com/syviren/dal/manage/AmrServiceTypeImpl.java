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

    public List<AmrServiceType> selectByAll() {
        if (serviceList==null){
            serviceList = amrServiceTypeMapper.selectByAll();
        }
        return serviceList;
    }
    /**
     * Empties the list already handed to callers, then drops it. The next selectByAll() queries
     * the mapper again.
     */
    public boolean update(){
        if (serviceList!=null){
            serviceList.clear();
            serviceList=null;
        }
        return true;
    }
}
