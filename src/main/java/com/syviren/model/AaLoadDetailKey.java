/*
 * Empty class that AaLoadDetail extends; it contributes no fields or methods.
 */
package com.syviren.model;

public class AaLoadDetailKey {

}
