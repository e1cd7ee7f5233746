/*
 * Holder that maps each key to a list of field/value rules, filled and read through its bean
 * accessors.
 */
package com.quatelor.pojo.api;

import java.util.List;
import java.util.Map;

/**
 * Json Param To Object
 */
public class ParamFilter {
	private Map<String, List<ParamRule>> paramData;

	public Map<String, List<ParamRule>> getParamData() {
		return paramData;
	}

	public void setParamData(Map<String, List<ParamRule>> paramData) {
		this.paramData = paramData;
	}

}
