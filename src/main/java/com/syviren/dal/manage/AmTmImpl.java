/*
 * Lazily caches the full AmTm list and the tm statistics from the mapper. Each is loaded on its
 * first request and then handed out as the same list object. Synchronized methods keep loads and
 * resets from interleaving between threads.
 */
package com.syviren.dal.manage;

import com.syviren.dal.dao.AmTmMapper;
import com.syviren.dal.dto.AaStat;
import com.syviren.model.AmTm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 变压器
 */
@Component
public class AmTmImpl {
    private List<AmTm> tmList=null;
    private List<AaStat> tmStatList =null;
    @Autowired
    AmTmMapper amTmMapper;

    public synchronized List<AmTm> selectByAll() {
        if (tmList==null){
            tmList = amTmMapper.selectByAll();
        }
        return tmList;
    }

    public synchronized List<AaStat> selectTmStat() {
        // A null from the mapper leaves the field null, so the next call queries again.
        if (tmStatList==null){
            tmStatList = amTmMapper.selectTmStat();
        }
        return tmStatList;
    }

    /**
     * Drops the list; callers still holding it keep it as it was. The next selectByAll() reloads.
     */
    public synchronized boolean update(){
        tmList=null;
        return true;
    }
}
