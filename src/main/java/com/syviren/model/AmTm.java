/*
 * Mutable bean holding a string id and a description, read and written through plain accessors
 * that apply no validation or defaults.
 */
package com.syviren.model;

public class AmTm {
    private String description;

    private String id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
