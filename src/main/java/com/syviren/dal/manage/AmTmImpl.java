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
    private List<AaStat> tmtList =null;
    @Autowired
    AmTmMapper amTmMapper;

    public List<AmTm> selectByAll() {
        if (tmList==null){
            tmList = amTmMapper.selectByAll();
        }
        return tmList;
    }

    /**
     * Transformer stats are loaded once. update() leaves them in place.
     */
    public List<AaStat> selectTmStat() {
        if (tmtList==null){
            tmtList = amTmMapper.selectTmStat();
        }
        return tmtList;
    }

    /**
     * Clears the shared list in place, so callers still holding it see it empty. The next
     * selectByAll() reloads.
     */
    public boolean update(){
        if (tmList!=null){
            tmList.clear();
            tmList=null;
        }
        return true;
    }
}
