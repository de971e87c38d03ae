/*
 * Holds one rule as four plain fields with getters and setters. params is an unparsed String and
 * factor a nullable Double. No code here reads params or applies factor to anything.
 */
package com.syviren.model;

public class AaStealRule {
    private Double factor;

    private String id;

    private String params;

    private String source;

    public Double getFactor() {
        return factor;
    }

    public void setFactor(Double factor) {
        this.factor = factor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
