/*
 * Servlet whose init loads log4j settings from the classpath resource
 * <environment>/log4j.properties. Here environment is the JVM system property of that name, and it
 * falls back to "product" when unset or empty. Init then writes one error-level line as a startup
 * marker.
 */
package com.quatelor.pojo;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.util.StringUtils;

/**
 * 
 * 类描述：Log4j初始化
 */
public class Log4jInit extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * 线上环境
	 */
	private static final String PRODUCT_PATH = "product";

	static Logger logger = Logger.getLogger(Log4jInit.class.getName());
	@Override
	public void init() throws ServletException {
		String envStr = System.getProperty("environment");
		
		if (StringUtils.isEmpty(envStr)) {
			 envStr = Log4jInit.PRODUCT_PATH;
		}
		PropertyConfigurator
				.configure(this.getClass().getClassLoader().getResource(envStr+"/log4j.properties"));
		logger.error("Start of the main() in TestLog4j");
	}
}
