/*
 * Mutable result envelope made of a success flag, a message text and an untyped payload, each
 * exposed through a plain getter and setter.
 */
package com.quatelor.pojo.api;

/**
 * 基础返回结果
 */
public class BaseResultBean {
	/** 1成功,0失败 */
	private int isOk;

	private String message;

	private Object result;

	public int getIsOk() {
		return isOk;
	}

	public void setIsOk(int isOk) {
		this.isOk = isOk;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

}
