/*
 * Serves controller calls directly from the request URI, whose last two path segments name the
 * service and the operation. A validateLogin call first checks the submitted user name and
 * password and stores the name in the session. A token in the JSON body (POST) or in the query
 * (GET) is checked against a remote employee endpoint unless the session's orgName is already
 * admin, and the results are kept in session attributes. The request then goes to
 * ManagerFilterUtils as a search or a generic action, and the response is written here;
 * chain.doFilter is never called.
 */
package com.quatelor.pojo.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatelor.pojo.HttpsUtil;
import com.quatelor.pojo.api.AjaxUtil;
import com.quatelor.pojo.request.DatatableRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.context.ContextLoader;

/**
 * 通用controller过滤器
 */
public class ManagerFilter implements Filter {
	
	static Logger logger = Logger.getLogger(ManagerFilter.class);
	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		DatatableRequest datatableRequest = new DatatableRequest();

		String url = request.getRequestURI();
		String[] arr = url.split("/");
		// For "/app/user/list" the split gives serviceName "user" and method "list"; arr must have
		// at least two elements.
		String serviceName = arr[arr.length-2];
		String method = arr[arr.length-1];
		logger.info("***************************serviceName:"+serviceName+",method:"+method);

		//登录校验
		if("validateLogin".equals(method)) {
			// Missing or blank credentials end the request with an error result; otherwise
			// processing continues into the POST or GET branch.
			Object bean = new ManagerFilterUtils(serviceName).resovle(request); 
			String userName = (String)ReflectionUtils.invoke(bean, "getUserName");
			String password = (String)ReflectionUtils.invoke(bean, "getPassword");
			if(StringUtils.isBlank(userName) || StringUtils.isBlank(password)) {
				AjaxUtil.writeStringDateFormatFront(request, response, ManagerFilterUtils.createResult(0, "用户名或密码为空", bean));
				return ;
			}
			
			request.getSession().setAttribute("LOGIN_USER_NAME", userName);
		}
		
		if("POST".equals(request.getMethod())) {
			//读取请求体并解析为json
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(request.getInputStream(), "utf-8"));   
	        // readLine drops line breaks, so body lines are joined with no separator.
	        StringBuffer stringBuffer = new StringBuffer();    
	        String temp;    
	        while((temp = bufferedReader.readLine()) != null){    
	        	stringBuffer.append(temp);    
	        }    
	        bufferedReader.close();    
	        Map parseObject = JSON.parseObject(stringBuffer.toString());
			/**
			 * 如果传入token且session中的用户不是admin  记录用户登陆信息
			 */
			if(parseObject!=null && parseObject.get("token")!=null && !"admin".equals(request.getSession().getAttribute("orgName"))) {
				// An admin session skips the lookup, so once orgName is admin a new token is never
				// checked again.
				String token = parseObject.get("token").toString();
				String configUrl = "://manager-customer.example/api/baseService";
				String configMethod = "/employeeInfo/user";
				Map<String,Object> map =new HashMap<>();
				map.put("mayi-token", token);
				// The token is passed under mayi-token in the map given to HttpsUtil.get; a
				// response without a data object means the token is rejected.
				String result = HttpsUtil.get("https"+configUrl+configMethod, map);
				JSONObject employeeInfo = JSON.parseObject(result);
				Map employee= (Map) employeeInfo.get("data");
				if(employee==null) {//令牌无效
					AjaxUtil.writeStringDateFormatFront(request, response, ManagerFilterUtils.createResult(0, "token无效", null));
					return ;
				}
				Object realName = employee.get("realName");
				request.getSession().setAttribute("realName",realName);
				Object userName = employee.get("userName");
				// orgName is overwritten with the employee's userName, which the admin checks
				// above and below read.
				request.getSession().setAttribute("orgName",userName);
				// The shop code string is fetched only while it is null or empty, so once per
				// session, from the Spring bean named serviceName plus "service", for example
				// "userservice".
				if(!"admin".equals(request.getSession().getAttribute("orgName"))&&(request.getSession().getAttribute("shopCodeString")==null||"".equals(request.getSession().getAttribute("shopCodeString")))) {					
					String shopCodeString=(String)ReflectionUtils.invoke(ContextLoader.getCurrentWebApplicationContext().getBean(serviceName+"service"), "ShopCodeByToken",parseObject.get("token")); 
					request.getSession().setAttribute("shopCodeString",shopCodeString);
				}
			}
	        // Any URI containing doSearch goes to the map-based search, which writes its own
	        // response; other methods get the result of commonActionByMap written as the response.
	        if(request.getRequestURI().contains("doSearch")){
	        	new ManagerFilterUtils(serviceName).doSearchMap(datatableRequest, request, response,parseObject);
	        }else{
	        	AjaxUtil.writeStringDateFormatFront(
	        			request, //HttpServletRequest
						response, //HttpServletResponse
						new ManagerFilterUtils(serviceName).commonActionByMap(request,method, parseObject)
	        			);
	        	
	        }
	        
	        logger.info("***************************end");
	        return ;
		}else if("GET".equals(request.getMethod())) {
				if(request.getParameter("token") != null && !"admin".equals(request.getSession().getAttribute("orgName"))) {//如果传入token	用户名信息不是admin
					String token = request.getParameter("token");
					String configUrl = "://manager-customer.example/api/baseService";
					String configMethod = "/employeeInfo/user";
					Map<String,Object> map =new HashMap<>();
					map.put("mayi-token", token);
					String result = HttpsUtil.get("https"+configUrl+configMethod, map);
					JSONObject employeeInfo = JSON.parseObject(result);
					Map employee= (Map) employeeInfo.get("data");
					if(employee==null) {//令牌无效
						AjaxUtil.writeStringDateFormatFront(request, response, ManagerFilterUtils.createResult(0, "token无效", null));
						return ;
					}
					Object userName = employee.get("userName");
					request.getSession().setAttribute("orgName",userName);
					if(!"admin".equals(request.getSession().getAttribute("orgName"))&&(request.getSession().getAttribute("shopCodeString")==null||"".equals(request.getSession().getAttribute("shopCodeString")))) {
						String shopCodeString=(String)ReflectionUtils.invoke(ContextLoader.getCurrentWebApplicationContext().getBean(serviceName+"service"), "ShopCodeByToken",request.getParameter("token")); 
						request.getSession().setAttribute("shopCodeString",shopCodeString);
					}
				}
				if(request.getRequestURI().contains("doSearch")){
		        	new ManagerFilterUtils(serviceName).doSearch(datatableRequest, request, response);
		        }else{
		        	AjaxUtil.writeStringDateFormatFront(
		        			request, //HttpServletRequest
							response, //HttpServletResponse
							new ManagerFilterUtils(serviceName).commonAction(request, method)
		        			);
		        }
				logger.info("***************************end");
				return ;
			}
		

	}

	@Override
	public void destroy() {}

}
