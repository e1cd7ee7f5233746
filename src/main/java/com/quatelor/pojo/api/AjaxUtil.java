/*
 * Writes an object to the servlet response as JSON using fastjson, with dates rendered as
 * "yyyy-MM-dd HH:mm:ss". The request argument is not read.
 */
package com.quatelor.pojo.api;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ajax输出工具
 */
public class AjaxUtil {

	/**
	 * 将对象以json输出,日期格式为yyyy-MM-dd HH:mm:ss
	 * @param request
	 * @param response
	 * @param object
	 */
	public static void writeStringDateFormatFront(HttpServletRequest request, HttpServletResponse response, Object object) {
		// The content type must be set before getWriter is first called, or the UTF-8 charset will
		// not apply to the writer.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(JSON.toJSONStringWithDateFormat(object, "yyyy-MM-dd HH:mm:ss"));
			response.getWriter().flush();
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

}
