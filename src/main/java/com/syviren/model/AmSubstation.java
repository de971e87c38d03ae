/*
 * Declares a model class that has no fields, methods or constructors.
 */
package com.syviren.model;

public class AmSubstation {
}
