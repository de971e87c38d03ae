/*
 * Caches branches in two ways: the leaf list, loaded whole on the first selectByLeafs(), and
 * single branches fetched by code in getBranch(). The single branches are kept in a map created on
 * first use. update() empties both, so later calls read the mapper again.
 */
package com.syviren.dal.manage;

import com.syviren.dal.dao.SysBranchMapper;
import com.syviren.model.SysBranch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 营业部
 */
@Component
public class SysBranchImpl {

    private Map<String, SysBranch> branchMap = null;
    private List<SysBranch> leafs = null;


    @Autowired
    SysBranchMapper sysBranchMapper;

    public synchronized List<SysBranch> selectByLeafs() {
        if (leafs == null) {
            leafs = sysBranchMapper.selectByLeafs();
        }
        return leafs;
    }

    public synchronized SysBranch getBranch(String branchCode) {
        if (branchMap == null) {
            branchMap = new HashMap<>();
        }
        SysBranch sysBranch = branchMap.get(branchCode);
        // A code the mapper cannot find is stored as null, so every lookup of that code queries
        // again.
        if (sysBranch == null) {
            sysBranch = sysBranchMapper.selectByPrimaryKey(branchCode);
            branchMap.put(branchCode, sysBranch);
        }
        return sysBranch;
    }

    public synchronized boolean update() {
        leafs = null;
        if (branchMap != null) {
            branchMap.clear();
            branchMap = null;
        }
        return true;
    }
}
