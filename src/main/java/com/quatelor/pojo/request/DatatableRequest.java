/*
 * Converts servlet request parameters, or an equivalent map, into a SearchFilter and a Page. Both
 * request-based methods first copy the parameters into an ordered map, then delegate to the
 * map-based methods. The control keys are kept out of the filter input, and every other non-null
 * entry is handed to ParamUtils. The instance stores the last parsed draw value, so one instance
 * should not be shared across concurrent requests.
 */
package com.quatelor.pojo.request;

import com.quatelor.pojo.api.Page;
import com.quatelor.pojo.api.ParamUtils;
import com.quatelor.pojo.api.SearchFilter;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 列表请求:将请求参数转为查询过滤器和分页信息
 */
@SuppressWarnings("rawtypes")
public class DatatableRequest {

    /** 不作为查询条件的控制参数 */
    private static final List<String> CONTROL_KEYS = Arrays.asList("pageNo", "pageSize", "orderBy", "draw", "token");

    /**
     * Overwritten by each getSearchFilterByMap call, and null when that call saw no non-blank
     * draw.
     */
    private Integer draw;

    /**
     * 请求参数转为查询过滤器,每个参数一条eq规则(xxx_op指定操作符)
     * @param request
     * @return
     */
    public SearchFilter getSearchFilter(HttpServletRequest request) {
        return getSearchFilterByMap(getParamMap(request));
    }

    /**
     * map转为查询过滤器,每个键一条eq规则(xxx_op指定操作符)
     * @param map
     * @return
     */
    public SearchFilter getSearchFilterByMap(Map map) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        // Reset first so that a draw value from an earlier call cannot carry over into this one.
        draw = null;
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if ("draw".equals(key) && value != null && StringUtils.isNotBlank(value.toString())) {
                    // A non-numeric draw throws NumberFormatException.
                    draw = Integer.valueOf(value.toString());
                }
                // contains compares using the raw key, so only String keys can match a control
                // name. For example, {draw:"3", name:"abc", pageNo:"1"} sets draw to 3 and leaves
                // only name=abc in paramMap.
                if (!CONTROL_KEYS.contains(key) && value != null) {
                    paramMap.put(key.toString(), value.toString());
                }
            }
        }
        return ParamUtils.getSearchFilter(new SearchFilter(), paramMap);
    }

    public Page getPage(HttpServletRequest request) {
        return getPageByMap(getParamMap(request));
    }

    /**
     * 读取pageNo、pageSize、orderBy
     * @param map
     * @return
     */
    public Page getPageByMap(Map map) {
        Page page = new Page();
        if (map == null) {
            return page;
        }
        // An absent or blank value leaves the field at 0, while non-numeric text throws
        // NumberFormatException.
        if (map.get("pageNo") != null && StringUtils.isNotBlank(map.get("pageNo").toString())) {
            page.setPageNo(Integer.parseInt(map.get("pageNo").toString()));
        }
        if (map.get("pageSize") != null && StringUtils.isNotBlank(map.get("pageSize").toString())) {
            page.setPageSize(Integer.parseInt(map.get("pageSize").toString()));
        }
        // Unlike the numeric fields, orderBy is copied even when it is blank.
        if (map.get("orderBy") != null) {
            page.setOrderBy(map.get("orderBy").toString());
        }
        return page;
    }

    public Integer getDraw() {
        return draw;
    }

    private Map<String, String> getParamMap(HttpServletRequest request) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            // getParameter returns only the first value of a repeated parameter, so later values
            // of a multi-valued parameter are dropped.
            paramMap.put(name, request.getParameter(name));
        }
        return paramMap;
    }
}
