/*
 * One field name paired with a value typed as Object, so it can carry any value a caller sets.
 */
package com.quatelor.pojo.api;

/**
 * Json Param Rule
 */
public class ParamRule {
	private String paramField;

	private Object paramValue;

	public String getParamField() {
		return paramField;
	}

	public void setParamField(String paramField) {
		this.paramField = paramField;
	}

	public Object getParamValue() {
		return paramValue;
	}

	public void setParamValue(Object paramValue) {
		this.paramValue = paramValue;
	}

}
