/*
 * Builds SearchFilter objects, each a group operator plus an array of SearchRule field/data/op
 * triples, from either a list of maps or a flat parameter map. It also flattens a filter back into
 * a field-to-data map. That flattening keeps only field and data, so operators and the group
 * operator do not survive a round trip.
 */
package com.quatelor.pojo.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;

/**
 * 参数工具类
 *
 */
public class ParamUtils {
	public static final String FIELD = "field";

	public static final String DATA = "data";

	public static final String TYPE = "type";

	@SuppressWarnings({ "unused", "rawtypes" })
	public static SearchFilter getDoSearchMethodParam(List<Map> paramList, String groupOp) {
		SearchFilter filter = new SearchFilter();

		if (groupOp == null || groupOp.equals("")) {
			groupOp = "AND";
		}
		filter.setGroupOp(groupOp);

		List<SearchRule> ruleList = new ArrayList<>();
		SearchRule searchRule;
		for (Map map : paramList) {
			searchRule = new SearchRule();
			searchRule.setField(map.get(FIELD).toString());
			searchRule.setData(map.get(DATA).toString());
			searchRule.setOp(map.get(TYPE) == null ? "eq" : map.get(TYPE).toString());
			ruleList.add(searchRule);
		}
		SearchRule[] rules = ruleList.toArray(new SearchRule[0]);
		filter.setRules(rules);
		return filter;
	}


	/**
	 * 将参数MAP追加至SearchFilter中
	 * 
	 * @param searchFilter
	 * @param paramMap
	 * @return
	 */
	public static SearchFilter getSearchFilter(SearchFilter searchFilter, Map<String, String> paramMap) {
		// A null filter yields a new empty filter and the parameters are ignored; an empty map
		// returns the given filter untouched.
		if (searchFilter == null)
			return new SearchFilter();
		if (paramMap == null || paramMap.size() < 1)
			return searchFilter;
		List<SearchRule> ruleList = Lists.newArrayList();

		// Existing rules are kept ahead of the ones added from the map.
		SearchRule[] rules = searchFilter.getRules();
		if (rules != null) {
			for (SearchRule searchRule : rules) {
				ruleList.add(searchRule);
			}
		}

		Iterator<Entry<String, String>> iterator = paramMap.entrySet().iterator();
		while (iterator.hasNext()) {
			SearchRule searchRule = new SearchRule();
			Entry<String, String> entry = iterator.next();
			// Example: {userId=u, userId_op=like} yields one rule userId/u/like, and userId_op is
			// skipped because userId exists. A key like x_op with no x key becomes its own rule
			// with op eq.
			if (entry.getKey().endsWith("_op") && paramMap.containsKey(StringUtils.removeEnd(entry.getKey(), "_op")))
				continue;// 操作符随其字段处理
			searchRule.setField(entry.getKey());
			searchRule.setData(entry.getValue());
			if (StringUtils.isNotBlank(paramMap.get(entry.getKey() + "_op"))) {
				searchRule.setOp(paramMap.get(entry.getKey() + "_op"));
			} else {
				searchRule.setOp("eq");
			}
			ruleList.add(searchRule);
		}
		rules = ruleList.toArray(new SearchRule[0]);
		searchFilter.setRules(rules);
		return searchFilter;

	}

	/**
	 * 将SearchFilter转化参数MAP
	 *
	 * @param searchFilter
	 * @return
	 */
	public static Map<String, String> getParamBySearchFilter(SearchFilter searchFilter) {
		if (searchFilter == null || searchFilter.getRules() == null || searchFilter.getRules().length < 1)
			return new HashMap<>();
		Map<String, String> paramMap = new HashMap<>();
		SearchRule[] rules = searchFilter.getRules();
		for (int i = 0; i < rules.length; i++) {
			// A repeated field keeps the data of its last rule.
			paramMap.put(rules[i].getField(), rules[i].getData());
		}
		return paramMap;
	}

	/**
	 * Demo entry point that runs both builders on sample data and discards the results.
	 */
	public static void main(String[] args) {
		SearchFilter searchFilter=new SearchFilter();
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("userId", "userName");
		paramMap.put("userId" + "_op", "eq");
		searchFilter=getSearchFilter(searchFilter, paramMap);

		List<Map> paramMapList = Lists.newArrayList();
		Map paramMap1 = Maps.newHashMap();
		paramMap1.put("field", "categoryId");
		paramMap1.put("data", "123456");
		paramMap1.put("type", "eq");
		paramMapList.add(paramMap1);
		getDoSearchMethodParam(paramMapList, "");
	}
}
