/*
 * 替身(stand-in): 认证中心(authcenter, 登录服务)的参数bean, 只含过滤器与各接口设置或读取的属性.
 */
package com.quatelor.biz.common.service;

import java.util.Map;

public class AuthcenterParamBean {

    private String userName;

    private String password;

    private String realName;

    private String orName;

    private String shopCodeString;

    private String token;

    private String createUser;

    private String updateUser;

    private Map<String, Object> cookieMap;

    private Map<String, Object> paramMap;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrName() {
        return orName;
    }

    public void setOrName(String orName) {
        this.orName = orName;
    }

    public String getShopCodeString() {
        return shopCodeString;
    }

    public void setShopCodeString(String shopCodeString) {
        this.shopCodeString = shopCodeString;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Map<String, Object> getCookieMap() {
        return cookieMap;
    }

    public void setCookieMap(Map<String, Object> cookieMap) {
        this.cookieMap = cookieMap;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }
}
