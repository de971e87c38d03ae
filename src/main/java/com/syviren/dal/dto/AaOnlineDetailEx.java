/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.syviren.dal.dto;

public class AaOnlineDetailEx {

}
