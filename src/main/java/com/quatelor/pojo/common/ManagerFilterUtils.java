/*
 * Connects HTTP requests to a Spring service bean that is looked up by name and called by
 * reflection, then wraps what comes back in ResultBean or BaseResultBean objects. The search
 * methods build a SearchFilter from the request or a map, add rules for shop, organization and
 * paging taken from the session or parameters, call the service's doSearch, and write a
 * table-style response. The command methods bind input into the first parameter type of the
 * service's doUpdate, fill in user fields through the field.* mapping, add session values, call
 * the named method and turn its return value into a ResultBean. The one-argument constructor must
 * set serviceName before any of these methods can find the bean; the mapping data comes from
 * MappingLoaderUtils.MAPPING.
 */
package com.quatelor.pojo.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.es.utils.CookieUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.quatelor.pojo.StringUtil;
import com.quatelor.pojo.api.AjaxUtil;
import com.quatelor.pojo.api.BaseResultBean;
import com.quatelor.pojo.api.Page;
import com.quatelor.pojo.api.ParamFilter;
import com.quatelor.pojo.api.ParamRule;
import com.quatelor.pojo.api.ResultBean;
import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;
import com.quatelor.pojo.request.DatatableRequest;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.ContextLoader;

/**
 * 提供增删改查.保存等功能的工具类
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ManagerFilterUtils {

    // The MAPPING entry under the key eav.<bean name> for this service, read in the constructor
    // through a raw cast; it stays null when no such key exists or the no-argument constructor is
    // used.
    private Map<String, Map<String, Map>> eavMapMap;

    // The name exactly as passed to the constructor; the command methods compare it with
    // "authcenter" to decide whether to add cookies and the ST token.
    public String serviceNamePrefix;

    /**
     * service的名称，由前缀加"service"组成
     */
    public String serviceName;

    // Leaves every field null, so serviceName must be assigned through its public field before any
    // method that looks up the service bean.
    public ManagerFilterUtils() {

    }

    /**
     * 接收一个service的名称参数，进行一次转换.方便其它控制器从该对象继承下来
     *
     * @param serviceName
     */
    public ManagerFilterUtils(String serviceName) {
        // For example "order" becomes the bean name "orderservice", which every getBean call in
        // this class uses.
        this.serviceName = serviceName + "service";
        this.serviceNamePrefix = serviceName;
        // Must run after serviceName is assigned, because getMappingEvaName looks up the service
        // bean by that name.
        this.eavMapMap = (Map<String, Map<String, Map>>) (Map) MappingLoaderUtils.MAPPING.get(getMappingEvaName());
    }

    /**
     * 检索
     *
     * @param tableReq
     * @param request
     * @param response
     */
    public void doSearch(DatatableRequest tableReq, HttpServletRequest request, HttpServletResponse response) {

        // Every failure, such as a non-numeric pageNo or a reflective call that fails, ends up in
        // the catch and is written to the response as an error ResultBean instead of being thrown.
        try {

            SearchFilter searchFilter = tableReq.getSearchFilter(request);


            // Copies the client's rules into a growable list so the rules from the session and
            // from paging can be appended after them.
            List<SearchRule> rules = Lists.newArrayList();

            SearchRule[] rulesArray = searchFilter.getRules();
            for (SearchRule searchRule : rulesArray) {
                rules.add(searchRule);
            }

            SearchRule rule;

            //获取商铺权限
            Object shopCodeString = request.getSession().getAttribute("shopCodeString");
            // A shop restriction is added only when the session holds shopCodeString, so the
            // service receives it as one more equality rule.
            if (shopCodeString != null) {
                rule = new SearchRule();
                rule.setField("shopCodeString");
                rule.setData(shopCodeString.toString());
                rule.setOp("eq");
                rules.add(rule);
            }

            //获取组织权限
            Object orgName = request.getSession().getAttribute("orgName");
            if (orgName != null) {
                rule = new SearchRule();
                // The session key is orgName but the rule field is orName, so the service sees the
                // organization under orName.
                rule.setField("orName");
                rule.setData(orgName.toString());
                rule.setOp("eq");
                rules.add(rule);
            }

            // Paging is added only when both parameters are non-blank. With pageNo=3 and
            // pageSize=20, start is (3-1)*20 = 40 and length is 20.
            if (StringUtils.isNotBlank(request.getParameter("pageNo")) && StringUtils.isNotBlank(request.getParameter("pageSize"))) {
                // 查询第一条行号的值
                rule = new SearchRule();
                rule.setField("start");
                rule.setData(String.valueOf(
                        (Integer.parseInt(request.getParameter("pageNo")) - 1) * Integer.parseInt(request.getParameter("pageSize"))));
                rule.setOp("eq");
                rules.add(rule);

                // 查询分页大小
                rule = new SearchRule();
                rule.setField("length");
                rule.setOp("eq");
                rule.setData(request.getParameter("pageSize"));
                rules.add(rule);
            }
            // The final order is client rules, then shop, then organization, then start and
            // length.
            searchFilter.setRules(rules.toArray(new SearchRule[] {}));

            // The same Page instance goes to the service, and createResultSearch reads its totals
            // after the call returns.
            Page page = tableReq.getPage(request);
            String orderBy = request.getParameter("orderBy");
            // The bean is fetched from the current web application context on each call and
            // doSearch is called with four arguments: the filter, the page, the raw orderBy string
            // and true.
            List items = (List) ReflectionUtils.invoke(
                    ContextLoader.getCurrentWebApplicationContext().getBean(serviceName), "doSearch",
                    new Object[] { searchFilter, page, orderBy, true});
            AjaxUtil.writeStringDateFormatFront(request, response, createResultSearch(tableReq, page, items));
        } catch (Exception e) {
            AjaxUtil.writeStringDateFormatFront(request, response, createExceptionResult(e));
        }

    }

    // Sets only isOk, message and result. Unlike createResult, it sets no code and no msg.
    public static BaseResultBean createBaseResultBean(int isok, String message, Object item) {
        BaseResultBean result = new BaseResultBean();
        result.setIsOk(isok);
        result.setMessage(message);
        result.setResult(item);
        return result;
    }

    /**
     * 检索
     *
     * @param tableReq
     * @param request
     * @param response
     * @param map
     */
    public void doSearchMap(DatatableRequest tableReq, HttpServletRequest request, HttpServletResponse response,
                            Map map) {

        try {

            // Works like doSearch, but the filter, paging and orderBy are read from the supplied
            // map instead of request parameters.
            SearchFilter searchFilter = tableReq.getSearchFilterByMap(map);


            List<SearchRule> rules = Lists.newArrayList();

            SearchRule[] rulesArray = searchFilter.getRules();
            for (SearchRule searchRule : rulesArray) {
                rules.add(searchRule);
            }

            SearchRule rule;

            //获取商铺权限
            Object shopCodeString = request.getSession().getAttribute("shopCodeString");
            if (shopCodeString != null) {
                rule = new SearchRule();
                rule.setField("shopCodeString");
                rule.setData(shopCodeString.toString());
                rule.setOp("eq");
                rules.add(rule);
            }

            //获取组织权限
            Object orgName = request.getSession().getAttribute("orgName");
            if (orgName != null) {
                rule = new SearchRule();
                rule.setField("orName");
                rule.setData(orgName.toString());
                rule.setOp("eq");
                rules.add(rule);
            }

            // Values may be of any type and are converted with toString. With pageNo=1 and
            // pageSize=10, start is 0 and length is 10.
            if (map != null && map.get("pageNo") != null && map.get("pageSize") != null) {
                // 查询第一条行号的值
                rule = new SearchRule();
                rule.setField("start");
                rule.setData(String.valueOf(
                        (Integer.parseInt(map.get("pageNo").toString()) - 1) * Integer.parseInt(map.get("pageSize").toString())));
                rule.setOp("eq");
                rules.add(rule);

                // 查询分页大小
                rule = new SearchRule();
                rule.setField("length");
                rule.setOp("eq");
                rule.setData(map.get("pageSize").toString());
                rules.add(rule);
            }
            searchFilter.setRules(rules.toArray(new SearchRule[] {}));

            Page page = tableReq.getPageByMap(map);
            // orderBy stays null when no map is given and is passed on as an Object, not a String.
            Object orderBy = null;
            if (map != null) {
                orderBy = map.get("orderBy");
            }
            List items = (List) ReflectionUtils.invoke(
                    ContextLoader.getCurrentWebApplicationContext().getBean(serviceName), "doSearch",
                    new Object[] { searchFilter, page, orderBy, true});
            AjaxUtil.writeStringDateFormatFront(request, response, createResultSearch(tableReq, page, items));
        } catch (Exception e) {
            AjaxUtil.writeStringDateFormatFront(request, response, createExceptionResult(e));
        }

    }

    // Binds the request into a parameter bean, fills in user and session fields as the method name
    // requires, calls that method on the service with the bean as its only argument, and turns the
    // return value into a ResultBean; any exception becomes an error result.
    public ResultBean commonAction(final HttpServletRequest request, String method) {
        try {
            Object param = this.resovle(request);

            // For doInsert the bean gets createUser here and also updateUser below, because
            // doInsert is not one of the excluded names.
            if ("doInsert".equals(method)) {
                Object obj = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
                this.setUser(request, param, "createUser", obj.getClass());
            }

            // Every method except doFind, doSearch, doSort and doImport has updateUser filled in
            // from the session.
            if (!"doFind".equals(method) && !"doSearch".equals(method) && !"doSort".equals(method)
                    && !"doImport".equals(method)) {
                Object obj = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
                this.setUser(request, param, "updateUser", obj.getClass());
            }

            // Only for the authcenter service: the request cookies and a map holding the ST
            // parameter, if present, are set on the bean.
            if ("authcenter".equals(this.serviceNamePrefix)) {
                Map<String, Object> cookieMap = CookieUtils.getMap(request);
                ReflectionUtils.invoke(param, "setCookieMap", cookieMap);
                ReflectionUtils.invoke(param, "setParamMap", setToken(request));
            }

            // Triggered only by the presence of a token request parameter. Organization and shop
            // values come from the session, and an empty string is used when an attribute is
            // absent.
            if (request.getParameter("token") != null) {
                Object oName = request.getSession().getAttribute("orgName");
                if (oName != null) {
                    ReflectionUtils.invoke(param, "setOrName", oName);
                } else {
                    ReflectionUtils.invoke(param, "setOrName", "");
                }
                Object shopCodeString = request.getSession().getAttribute("shopCodeString");
                if (shopCodeString != null) {
                    ReflectionUtils.invoke(param, "setShopCodeString", shopCodeString);
                } else {
                    ReflectionUtils.invoke(param, "setShopCodeString", "");
                }
            }
            // doImport discards the bound bean, along with anything set on it above, and passes a
            // ParamFilter built from all parameters, session attributes and cookies.
            if ("doImport".equals(method)) {
                param = getParamFilter(request);
            }
            Object result = ReflectionUtils.invoke(
                    ContextLoader.getCurrentWebApplicationContext().getBean(serviceName), method,
                    new Object[] { param});
            // 处理Map类型的结果
            if (result == null) {
                // A null return is replaced with an empty string, so the result payload is never
                // null.
                result = "";
            } else if (result.getClass().equals(HashMap.class)) {
                Map mapResult = (Map) result;
                // A "twd" key means success with the whole map, without looking at status.
                if (mapResult.containsKey("twd")) {
                    return createResult(1, "操作成功", result);
                }
                // Otherwise the map must hold a "status" list. If it is absent, the isEmpty call
                // throws and the catch reports an exception result. For [true,false] the result is
                // a failure carrying dataList; for [] or all true, the whole map is returned as a
                // success.
                List<Boolean> statusList = (List<Boolean>) mapResult.get("status");
                if (!statusList.isEmpty() && statusList.contains(false)) {
                    result = mapResult.get("dataList");
                    return createResult(0, "操作失败", result);
                }
            } else if (result.getClass().equals(ResultBean.class)) {
                // A ResultBean returned by the service is passed through unchanged, keeping its
                // own isOk and message.
                return (ResultBean) result;
            }
            return createResult(1, "操作成功", result);

        } catch (Exception e) {
            return createExceptionResult(e);
        }
    }

    // Like commonAction, but the input comes from the map, realName is also copied from the
    // session, and doImport has no special case, so it receives the bound bean.
    public ResultBean commonActionByMap(final HttpServletRequest request, String method, Map map) {
        try {
            // resovleByMap reads map.keySet, so a null map throws here and the catch turns it into
            // an exception result.
            Object param = this.resovleByMap(map);

            if ("doInsert".equals(method)) {
                Object obj = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
                this.setUser(request, param, "createUser", obj.getClass());
            }

            if (!"doFind".equals(method) && !"doSearch".equals(method) && !"doSort".equals(method)
                    && !"doImport".equals(method)) {
                Object obj = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
                this.setUser(request, param, "updateUser", obj.getClass());
            }

            if ("authcenter".equals(this.serviceNamePrefix)) {
                Map<String, Object> cookieMap = CookieUtils.getMap(request);
                ReflectionUtils.invoke(param, "setCookieMap", cookieMap);
                ReflectionUtils.invoke(param, "setParamMap", setToken(request));
            }

            // The token is looked for in the map, not among the request parameters.
            if (map.get("token") != null) {
                Object oName = request.getSession().getAttribute("orgName");
                Object realName = request.getSession().getAttribute("realName");
                if (oName != null) {
                    ReflectionUtils.invoke(param, "setOrName", oName);
                } else {
                    ReflectionUtils.invoke(param, "setOrName", "");
                }
                if (realName != null) {
                    ReflectionUtils.invoke(param, "setRealName", realName);
                } else {
                    ReflectionUtils.invoke(param, "setRealName", "");
                }
                Object shopCodeString = request.getSession().getAttribute("shopCodeString");
                if (shopCodeString != null) {
                    ReflectionUtils.invoke(param, "setShopCodeString", shopCodeString);
                } else {
                    ReflectionUtils.invoke(param, "setShopCodeString", "");
                }
            }
            Object result = ReflectionUtils.invoke(
                    ContextLoader.getCurrentWebApplicationContext().getBean(serviceName), method,
                    new Object[] { param});
            // 处理Map类型的结果
            if (result == null) {
                result = "";
            } else if (result.getClass().equals(HashMap.class)) {
                Map mapResult = (Map) result;
                if (mapResult.containsKey("twd")) {
                    return createResult(1, "操作成功", result);
                }
                List<Boolean> statusList = (List<Boolean>) mapResult.get("status");
                if (!statusList.isEmpty() && statusList.contains(false)) {
                    result = mapResult.get("dataList");
                    return createResult(0, "操作失败", result);
                }
            } else if (result.getClass().equals(ResultBean.class)) {
                return (ResultBean) result;
            }
            return createResult(1, "操作成功", result);

        } catch (Exception e) {
            return createExceptionResult(e);
        }
    }

    /**
     * 根据service类型获取mapping的key：eav.xxx
     *
     * @return
     */
    protected String getMappingEvaName() {
        // Joins "eav." with whatever BeanUtil derives from the service bean's class. This is the
        // key the constructor reads from MAPPING.
        return "eav." + BeanUtil.getBeanNameByService(
                ContextLoader.getCurrentWebApplicationContext().getBean(serviceName).getClass(), "");
    }

    /**
     * 解析参数，根据service参数类型来进行解析出参数Bean
     *
     * @param request
     * @return
     */
    protected Object resovle(HttpServletRequest request) {

        // getParameter returns only the first value of a repeated parameter, and every value is
        // kept as a string.
        Enumeration<String> names = request.getParameterNames();
        JSONObject res = new JSONObject();
        while (names.hasMoreElements()) {
            String s = names.nextElement();
            res.put(s, request.getParameter(s));
        }

        Object o = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
        // The first parameter type of doUpdate is the binding target for every method, not just
        // updates. JSON.toJavaObject fills its properties by matching names.
        Class<?> clazz = ReflectionUtils.getFirstParamType(o, "doUpdate");
        Object paramBean = JSON.toJavaObject(res, clazz);

        return paramBean;
    }

    /**
     * 解析参数，根据service参数类型来进行解析出参数Bean
     *
     * @param map
     * @return
     */
    protected Object resovleByMap(Map map) {

        JSONObject res = new JSONObject();
        // Each key is cast to String, so a map with non-string keys throws ClassCastException.
        // Values keep their original types.
        for (Object key : map.keySet()) {
            res.put((String) key, map.get(key));
        }

        Object o = ContextLoader.getCurrentWebApplicationContext().getBean(serviceName);
        Class<?> clazz = ReflectionUtils.getFirstParamType(o, "doUpdate");
        Object paramBean = JSON.toJavaObject(res, clazz);

        return paramBean;
    }

    /**
     * 根据service类型获取mapping的key：field.xxx
     *
     * @return
     */
    public String getMappingFieldName() {
        // Gives the same key that setUser builds, field.<bean name>, which is used to look up
        // property names such as createUser.
        return "field." + BeanUtil.getBeanNameByService(
                ContextLoader.getCurrentWebApplicationContext().getBean(serviceName).getClass(), "");
    }

    // Marks the result as failed with code "100" and puts the exception message, which may be
    // null, in both message and msg.
    public ResultBean createExceptionResult(Exception e) {
        ResultBean result = new ResultBean();
        result.setIsOk(0);
        result.setMessage(e.getMessage());
        result.setCode("100");
        result.setMsg(e.getMessage());
        return result;
    }

    /**
     * 列表维护使用的结果
     *
     * @param tableReq
     * @param page
     * @param items
     * @return 返回ResultBean
     */
    public ResultBean createResultSearch(DatatableRequest tableReq, Page page, Object items) {

        ResultBean result = new ResultBean();
        result.setCode("200");
        result.setIsOk(1);
        // Echoes the client's draw counter, or 0 when it is absent. recordsFiltered and
        // recordsTotal both take the page's totalRecord.
        result.setDraw(tableReq.getDraw() == null ? 0 : tableReq.getDraw());
        result.setRecordsFiltered(page.getTotalRecord());
        result.setRecordsTotal(page.getTotalRecord());
        result.setResult(JSON.toJSON(items));
        result.setMessage("成功");
        result.setPageNo(page.getPageNo());
        result.setPageSize(page.getPageSize());
        result.setOrderBy(page.getOrderBy());
        result.setMsg("成功");
        return result;

    }

    /**
     * 通用服务使用的结果
     *
     * @param isok
     * @param message
     * @param item
     * @return
     */
    public static ResultBean createResult(int isok, String message, Object item) {
        // The code is "200" even when isok is 0, as in the failure path of commonAction. Only isOk
        // tells the two apart.
        ResultBean result = new ResultBean();
        result.setCode("200");
        result.setIsOk(isok);
        result.setMessage(message);
        result.setResult(item);
        result.setMsg(message);
        return result;
    }

    /**
     * 旧的成功结果
     *
     * @param page
     * @param items
     * @return
     */
    public static ResultBean createSuccessResult(Page page, Object items) {
        // Sets neither code nor msg, unlike createResultSearch.
        ResultBean result = new ResultBean();
        result.setIsOk(1);
        result.setRecordsFiltered(page.getTotalRecord());
        result.setRecordsTotal(page.getTotalRecord());
        result.setResult(JSON.toJSON(items));
        result.setMessage("成功");
        result.setPageNo(page.getPageNo());
        result.setPageSize(page.getPageSize());
        result.setOrderBy(page.getOrderBy());
        return result;
    }

    /**
     * 树形结果成功
     *
     * @param items
     * @return 返回ResultBean
     */
    public static ResultBean createSuccessTreeResult(Object items) {
        // Only isOk, the result converted to JSON and the message are set; there is no paging
        // data.
        ResultBean result = new ResultBean();
        result.setIsOk(1);
        result.setResult(JSON.toJSON(items));
        result.setMessage("成功");
        return result;
    }

    /**
     * 粗浅的实现，只做了最基础设置user的功能.
     *
     * @param request
     * @param bean
     * @param userNameType
     *            用户字段类型，如createUser、updateUser
     * @param clazz
     */
    public void setUser(HttpServletRequest request, Object bean, String userNameType, Class<?> clazz) {
        // clazz is the service class, not the bean's class. Its field.* entry maps a logical name
        // such as createUser to the bean's real property name.
        Map<String, String> fieldAllMap = MappingLoaderUtils.MAPPING
                .get("field." + BeanUtil.getBeanNameByService(clazz, ""));
        // Does nothing when the service has no mapping, the mapping is empty, or it has no
        // non-blank entry for this user type.
        if (fieldAllMap == null || fieldAllMap.size() <= 0 || StringUtils.isBlank(fieldAllMap.get(userNameType))) {
            return;
        }
        // An empty string is stored when no user is logged in.
        String userName = request.getSession().getAttribute("LOGIN_USER_NAME") == null ? ""
                : request.getSession().getAttribute("LOGIN_USER_NAME").toString();
        // A JSONObject gets the mapped key directly. Any other bean gets the setter whose name
        // StringUtil builds from "set" and the mapped property.
        if (bean.getClass().equals(JSONObject.class)) {
            JSONObject json = (JSONObject) bean;
            json.put(fieldAllMap.get(userNameType), userName);
        } else {
            String setMethodName = StringUtil.getBeanMethodName("set", fieldAllMap.get(userNameType));
            ReflectionUtils.invoke(bean, setMethodName, userName);
        }

    }

    /**
     * 获取各种参数
     *
     * @param request
     * @return
     */
    public ParamFilter getParamFilter(HttpServletRequest request) {
        // The result always holds the three keys "param", "session" and "cookie", each with a list
        // that may be empty.
        ParamFilter paramFilter = new ParamFilter();
        Map<String, List<ParamRule>> paramData = Maps.newHashMap();
        ParamRule paramRule = null;
        List<ParamRule> paramRules = Lists.newArrayList();

        // 获取request参数
        Enumeration<String> paramNames = request.getParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramField = paramNames.nextElement();
            // Blank names are skipped for parameters and session attributes; cookie names are not
            // checked.
            if (StringUtils.isBlank(paramField)) {
                continue;
            }
            paramRule = new ParamRule();
            paramRule.setParamField(paramField);
            paramRule.setParamValue(request.getParameter(paramField));
            paramRules.add(paramRule);
        }
        paramData.put("param", paramRules);

        // 获取session参数
        Enumeration<String> attributeNames = request.getSession().getAttributeNames();
        paramRules = Lists.newArrayList();
        while (attributeNames.hasMoreElements()) {
            String attributeName = attributeNames.nextElement();
            if (StringUtils.isBlank(attributeName)) {
                continue;
            }
            paramRule = new ParamRule();
            paramRule.setParamField(attributeName);
            // Session values are kept as objects, not converted to strings.
            paramRule.setParamValue(request.getSession().getAttribute(attributeName));
            paramRules.add(paramRule);
        }
        paramData.put("session", paramRules);

        // 获取cookie参数
        Cookie cookies[] = request.getCookies();
        paramRules = Lists.newArrayList();
        // The servlet API returns null when the request carries no cookies, which leaves the
        // cookie list empty.
        if (cookies != null && cookies.length > 0) {
            for (Cookie cookie : cookies) {
                paramRule = new ParamRule();
                paramRule.setParamField(cookie.getName());
                paramRule.setParamValue(cookie.getValue());
                paramRules.add(paramRule);
            }
        }
        paramData.put("cookie", paramRules);

        paramFilter.setParamData(paramData);
        return paramFilter;
    }

    /**
     * 配置登录相关的参数
     *
     * @param request
     * @return
     */
    public Map<String, Object> setToken(HttpServletRequest request) {
        // Copies ST only when it is non-blank, otherwise returns an empty map. authcenter calls
        // pass this map to setParamMap.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String st = request.getParameter("ST");
        if (StringUtils.isNotBlank(st))
            paramMap.put("ST", st);
        return paramMap;
    }

}
