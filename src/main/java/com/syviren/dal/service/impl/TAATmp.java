/*
 * Mutable holder of ten public String fields, with no methods, constructors or checks.
 */
package com.syviren.dal.service.impl;

class TAATmp {
	public String ID;
	public String BRANCH_CODE;
	public String BRANCH_NAME;
	public String DATA_TYPE;
	public String NOW_TIME;
	public String DEPT_CODE;
	public String AVG_TMP;
	public String MAX_TMP;
	public String MIN_TMP;
	public String CDATE;
}
