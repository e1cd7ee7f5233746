/*
 * 替身(stand-in): 认证中心(authcenter, 登录服务)不在此重建, 用户只保存在内存中.
 * 只含 ManagerFilter 调用的方法; 返回类型为 Object, 以便 ServiceAspect 把异常转为失败的 ResultBean.
 */
package com.quatelor.biz.common.service;

import com.quatelor.pojo.api.Page;
import com.quatelor.pojo.api.ParamFilter;
import com.quatelor.pojo.api.ParamRule;
import com.quatelor.pojo.api.ParamUtils;
import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;
import com.quatelor.pojo.common.BeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service("authcenterservice")
public class AuthcenterService {

    private final Map<String, AuthcenterParamBean> users = new LinkedHashMap<>();

    public synchronized Object doInsert(AuthcenterParamBean bean) {
        users.put(bean.getUserName(), bean);
        return bean;
    }

    public synchronized Object doUpdate(AuthcenterParamBean bean) {
        users.put(bean.getUserName(), bean);
        return bean;
    }

    public synchronized Object doFind(AuthcenterParamBean bean) {
        return users.get(bean.getUserName());
    }

    /**
     * eq规则(字段为bean属性)筛选, start/length分页, 总数记入page
     */
    public synchronized Object doSearch(SearchFilter filter, Page page, String orderBy, boolean flag) {
        Map<String, String> params = ParamUtils.getParamBySearchFilter(filter);
        int start = params.containsKey("start") ? Integer.parseInt(params.get("start")) : 0;
        int length = params.containsKey("length") ? Integer.parseInt(params.get("length")) : Integer.MAX_VALUE;
        List<AuthcenterParamBean> found = new ArrayList<>();
        for (AuthcenterParamBean user : users.values()) {
            Map<?, ?> values = BeanUtil.java2Map(user);
            boolean match = true;
            for (SearchRule rule : filter.getRules()) {
                if ("eq".equals(rule.getOp()) && StringUtils.isNotBlank(rule.getData())
                        && BeanUtil.isContainsFieldByBean(user, rule.getField())) {
                    Object value = values.get(rule.getField());
                    match &= Objects.equals(rule.getData(), value == null ? null : value.toString());
                }
            }
            if (match) {
                found.add(user);
            }
        }
        page.setTotalRecord(found.size());
        return new ArrayList<>(found.subList(Math.min(start, found.size()), (int) Math.min((long) start + length, found.size())));
    }

    public synchronized Object validateLogin(AuthcenterParamBean bean) {
        AuthcenterParamBean user = users.get(bean.getUserName());
        if (user == null || !Objects.equals(user.getPassword(), bean.getPassword())) {
            throw new RuntimeException("用户名或密码错误");
        }
        return user;
    }

    public synchronized String ShopCodeByToken(String token) {
        for (AuthcenterParamBean user : users.values()) {
            if (Objects.equals(token, user.getToken())) {
                return user.getShopCodeString();
            }
        }
        return null;
    }

    /**
     * 以param规则(请求参数)建立用户
     */
    public synchronized Object doImport(ParamFilter paramFilter) {
        Map<String, Object> map = new HashMap<>();
        for (ParamRule rule : paramFilter.getParamData().get("param")) {
            map.put(rule.getParamField(), rule.getParamValue());
        }
        return doInsert((AuthcenterParamBean) BeanUtil.beanByMap(map, AuthcenterParamBean.class));
    }
}
