/*
 * Mutable bean for a single filter condition, held as four strings. The value stays as text, with
 * no conversion or validation here.
 */
package com.quatelor.pojo.api;

/**
 * 查询规则:字段、操作符(eq,ne,gt,like...)、值
 */
public class SearchRule {
	private String field;

	private String op;

	private String data;

	/**
	 * Each rule carries its own groupOp alongside the one on SearchFilter, and nothing in these
	 * classes combines the two.
	 */
	private String groupOp;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getGroupOp() {
		return groupOp;
	}

	public void setGroupOp(String groupOp) {
		this.groupOp = groupOp;
	}

}
