/*
 * MyBatis mapper that looks up one customer by its reference id.
 */
package com.syviren.dal.dao;

import com.syviren.model.AmCustomer;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AmCustomerMapper {

    AmCustomer selectByRefId(String id );

}
