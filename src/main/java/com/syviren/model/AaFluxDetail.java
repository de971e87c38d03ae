/*
 * Declares an empty public model class whose instances hold no state of their own.
 */
package com.syviren.model;

public class AaFluxDetail {
}
