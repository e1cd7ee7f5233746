/*
 * Loads auth settings from a classpath properties file into static fields that the getters then
 * expose. init must run before the getters, which return null until then, and each later init or
 * setter call replaces the values for the whole application. init picks the file path from its
 * argument, or from the environment system property when the argument is blank. It also records a
 * bare file name and splits the semicolon-separated whitelist keys into lists.
 */
package com.quatelor.pojo.common;

import com.es.utils.ClassPathPropertiesLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.springframework.util.StringUtils;

public class ConfigUtils {
    private static final String DEFAULT_CONFIG_FILE = "config.properties";
    /** auth系统编码 */
    public static final String AUTH_SYS_CODE = "auth_sys_code";
    /** auth中心URL */
    public static final String AUTH_CENTER_URL = "auth_center_url";
    /** auth登陆模式 */
    public static final String AUTH_CONNECTOR_TYPE = "auth_connector_type";
    /** auth跳过验证及权限验证白名单，多个规则用;隔开 */
    public static final String AUTH_ALLOW_URL = "auth_allow_url";
    /** auth跳过权限验证白名单，多个规则用;隔开 */
    public static final String AUTH_ALLOW_PERMISSION = "auth_allow_permission";
    /** auth跳过验证白名单，多个规则用;隔开 */
    public static final String AUTH_ALLOW_USER = "auth_allow_user";
    
    /**
     * Bare file name without a directory, kept apart from the path that was actually loaded.
     */
    private static String configFileName = null;
    
    private static String authSysCode = null;
    private static String authCenterUrl = null;
    private static String authConnectorType = null;
    private static List<String> authAllowUrl = null;
    private static List<String> authAllowPermission = null;
    private static List<String> authAllowUser = null;
    
    private static final String PRODUCT_PATH = "product";
    
    public static void init(String configFileName) throws Exception{
        // The environment property only affects the default path; when it is unset or empty the
        // folder is product, so a blank argument loads product/config.properties.
        String envStr = System.getProperty("environment");
        if(StringUtils.isEmpty(envStr)) {
            envStr = PRODUCT_PATH;
        }
        // A non-blank argument is loaded exactly as passed, untrimmed and without the environment
        // folder.
        String configFileNamePath = configFileName;
        if (configFileName == null || configFileName.trim().length()==0 ) {
            // 如果传入的configFileName为空，则读取默认的DEFAULT_CONFIG_FILE
            configFileName = DEFAULT_CONFIG_FILE;
            configFileNamePath = envStr + "/" + DEFAULT_CONFIG_FILE;
        }else {
            // 如果传入的configFileName包含路径，则去除，只把文件名做为固定项
            if (configFileName.indexOf("/") >0 ) {
                // Keeps only the second '/'-separated segment: "dev/app.properties" stores
                // "app.properties", but "a/b/c.properties" stores "b"; a leading '/' has index 0
                // and is left in place.
                configFileName = configFileName.split("/")[1];
            }else {
                configFileName = configFileName.trim();
            }
        }
        
        ConfigUtils.configFileName = configFileName;
        
        ClassPathPropertiesLoader propLoader = new ClassPathPropertiesLoader(configFileNamePath, ConfigUtils.class);
        Properties prop = propLoader.load();
        
        // Keys absent from the file leave the matching field null.
        authSysCode = getConfig(prop, AUTH_SYS_CODE);
        authCenterUrl = getConfig(prop, AUTH_CENTER_URL);
        authConnectorType = getConfig(prop, AUTH_CONNECTOR_TYPE);
        authAllowUrl = getAsList(prop, AUTH_ALLOW_URL);
        authAllowPermission = getAsList(prop, AUTH_ALLOW_PERMISSION);
        authAllowUser = getAsList(prop, AUTH_ALLOW_USER);
    }
    
    /**
     * An empty or missing value yields an empty ArrayList; otherwise Arrays.asList gives a
     * fixed-size list, so callers cannot add to it or remove from it. Entries are not trimmed and
     * trailing empty ones are dropped: "a; b;" gives ["a", " b"].
     */
    private static List<String> getAsList(Properties prop,String skipAuthPatterns){
    	String strPattern = getConfig(prop, skipAuthPatterns);
        if(strPattern==null||strPattern.trim().length()==0) {
            return new ArrayList<String>();
        }else {
            return Arrays.asList(strPattern.split(";"));
        }
    }
    
    /**
     * Uses Properties.get rather than getProperty, so a defaults table is not consulted; a missing
     * key gives null.
     */
    private static String getConfig(Properties prop,String key) {
        return (String)prop.get(key);
    }


    /**
     * @return the configFileName
     */
    public static String getConfigFileName() {
        return configFileName;
    }

    /**
     * @param configFileName the configFileName to set
     */
    public static void setConfigFileName(String configFileName) {
        ConfigUtils.configFileName = configFileName;
    }
    
    public static String getAuthSysCode() {
        return authSysCode;
    }
    
    public static void setAuthSysCode(String authSysCode) {
        ConfigUtils.authSysCode = authSysCode;
    }

    /**
     * @return the authCenterUrl
     */
    public static String getAuthCenterUrl() {
        return authCenterUrl;
    }

    /**
     * @param authCenterUrl the authCenterUrl to set
     */
    public static void setAuthCenterUrl(String authCenterUrl) {
        ConfigUtils.authCenterUrl = authCenterUrl;
    }

    /**
     * @return the authConnectorType
     */
    public static String getAuthConnectorType() {
        return authConnectorType;
    }

    /**
     * @param authConnectorType the authConnectorType to set
     */
    public static void setAuthConnectorType(String authConnectorType) {
        ConfigUtils.authConnectorType = authConnectorType;
    }

    /**
     * @return the authAllowUrl
     */
    public static List<String> getAuthAllowUrl() {
        return authAllowUrl;
    }

    /**
     * @param authAllowUrl the authAllowUrl to set
     */
    public static void setAuthAllowUrl(List<String> authAllowUrl) {
        ConfigUtils.authAllowUrl = authAllowUrl;
    }

    /**
     * @return the authAllowPermission
     */
    public static List<String> getAuthAllowPermission() {
        return authAllowPermission;
    }

    /**
     * @param authAllowPermission the authAllowPermission to set
     */
    public static void setAuthAllowPermission(List<String> authAllowPermission) {
        ConfigUtils.authAllowPermission = authAllowPermission;
    }

    /**
     * @return the authAllowUser
     */
    public static List<String> getAuthAllowUser() {
        return authAllowUser;
    }

    /**
     * @param authAllowUser the authAllowUser to set
     */
    public static void setAuthAllowUser(List<String> authAllowUser) {
        ConfigUtils.authAllowUser = authAllowUser;
    }
}
