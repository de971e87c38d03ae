/*
 * Declares a model class with no fields, methods or constructors of its own.
 */
package com.syviren.model;

public class AmrDayFreezing {

}
