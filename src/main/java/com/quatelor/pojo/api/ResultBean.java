/*
 * Extends the base envelope with a code and a second message field. It also carries list metadata:
 * a draw counter, filtered and total record counts, and page number, page size and sort fields.
 */
package com.quatelor.pojo.api;

/**
 * 通用接口返回结果,含列表分页信息
 */
public class ResultBean extends BaseResultBean {
	private String code;

	/**
	 * Independent of the inherited message field, so setting one does not change the other.
	 */
	private String msg;

	/**
	 * A primitive int, so it reads 0 until set. DatatableRequest.getDraw, by contrast, returns an
	 * Integer that may be null.
	 */
	private int draw;

	private int recordsFiltered;

	private int recordsTotal;

	private int pageNo;

	private int pageSize;

	private String orderBy;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public int getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(int recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public int getRecordsTotal() {
		return recordsTotal;
	}

	public void setRecordsTotal(int recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
