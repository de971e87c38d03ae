/*
 * Mutable bean holding three independent strings: a branch code, a department code and a name. The
 * setters enforce no link between them, apply no validation and accept null.
 */
package com.syviren.model;

public class SysBranch {
    private String code;

    private String deptCode;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
