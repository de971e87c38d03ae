/*
 * Declares no fields or methods, so instances carry no state of their own.
 */
package com.syviren.dal.dto;

public class AmrReadKwh {
}
