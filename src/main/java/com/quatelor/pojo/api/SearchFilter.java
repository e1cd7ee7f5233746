/*
 * Mutable bean that pairs a group operator string with an array of rules.
 */
package com.quatelor.pojo.api;

/**
 * 查询过滤器:规则之间的关系(groupOp)及规则列表
 */
public class SearchFilter {
	private String groupOp;

	/**
	 * Starts as an empty array, and setRules swaps null for a new empty array, so getRules never
	 * returns null.
	 */
	private SearchRule[] rules = new SearchRule[0];

	public String getGroupOp() {
		return groupOp;
	}

	public void setGroupOp(String groupOp) {
		this.groupOp = groupOp;
	}

	public SearchRule[] getRules() {
		return rules;
	}

	public void setRules(SearchRule[] rules) {
		this.rules = rules == null ? new SearchRule[0] : rules;
	}

}
