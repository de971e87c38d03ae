/*
 * Lazily caches two mapper results: the full line list and the line statistics. Each is loaded on
 * its first request and then returned as the same list object. Every method is synchronized on the
 * instance, so two threads never load a list at once.
 */
package com.syviren.dal.manage;

import com.syviren.dal.dao.AmLineMapper;
import com.syviren.dal.dto.AaStat;
import com.syviren.model.AmLine;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 线路
 */
@Component
public class AmLineImpl {
    private List<AmLine> lineList = null;
    private List<AaStat> lineStatList = null;

    @Autowired
    AmLineMapper amLineMapper;

    public synchronized List<AmLine> selectByAll() {
        if (lineList == null) {
            lineList = amLineMapper.selectByAll();
        }

        return lineList;
    }

    public synchronized List<AaStat> selectLineStat() {
        if (lineStatList == null) {
            lineStatList = amLineMapper.selectLineStat();
        }
        return lineStatList;
    }

    public synchronized boolean update() {
        // Nulling the field makes the next selectByAll() query the mapper again.
        lineList = null;
        return true;
    }
}
