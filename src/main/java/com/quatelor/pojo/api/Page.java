/*
 * Mutable holder for paging input: page number, page size, total record count and a sort
 * expression. Unset int fields stay 0, which is what DatatableRequest.getPageByMap leaves for
 * absent or blank parameters.
 */
package com.quatelor.pojo.api;

/**
 * 分页信息
 */
public class Page {
	private int pageNo;

	private int pageSize;

	private int totalRecord;

	private String orderBy;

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

	public int getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

}
