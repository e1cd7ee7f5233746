/*
 * Collects shared string keys: paging parameter names, prefixes for dynamic form settings, session
 * attribute names, login-related paths and messages, plus a nested set of query operator codes.
 */
package com.quatelor.pojo;

/**
 * @desc 常量配置
 */

public class Constants {

    /**
     * 分页查询分页对象
     */
    public static final String PAGE_OBJECT = "page";

    /**
     * Parameter names used alongside PAGE_OBJECT, one for page size and one for row data.
     */
    public static final String PAGESIZE = "pageSize";

    public static final String ROWS_OBJECT = "rows";

    /**
     * 动态表单前缀
     */
    public static final String EXPORT = "export.";

    /**
     * Each of these prefixes ends in a dot, so appending a field name such as id directly yields a
     * dotted key like import.id.
     */
    public static final String IMPORT = "import.";

    public static final String SEARCHTYPE = "searchType.";

    public static final String RULES = "rules.";

    public static final String MESSAGES = "messages.";

    public static final String FIELD = "field.";

    /**
     * 动态表单中多对一关系
     */
    public static final String RELATED = "related.";

    public static final String EAV = "eav.";

    public static final String LISTSHOWFIELD = "listShowField.";

    /**
     * 联合唯一标识
     */
    public static final String ISUNIONUNIQUE = "isUnionUnique.";

    public static final String AGGREGATE = "aggregate.";

    public static final String COMMONCONFIG="commonconfig";

    /**
     * session 变量
     */
    public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
    /**
     * The session key actually used is the value DATA_PERMS_CODE, not the constant's own name.
     */
    public static final String DATA_PERMISSION_NAME = "DATA_PERMS_CODE"; //用户数据权限码

    /**
     * Both page paths begin with a slash; AUTH_CENTER_RETURN_URL is a parameter name, not a path.
     */
    public static final String AUTH_CENTER_LOGOUT_PAGE="/logout.do";
    public static final String AUTH_CENTER_LOGIN_PAGE="/login.do";
    public static final String AUTH_CENTER_RETURN_URL="returnUrl";

    public static final String INDEX_PAGE_URL = "/index";

    public static final String IMPORT_ERROR ="执行错误说明";

    public static final String CHOOSECATEGORY = "请先选择分类！";

    /**
     * Static nested holder of operator codes, reachable as Constants.Opration without any instance
     * of Constants.
     */
    public static class Opration {
        /**
         * 操作符号常量
         */

        public static final String EQ = "eq";
        public static final String GT = "gt";
        public static final String LT = "lt";
        public static final String GE = "ge";
        public static final String LE = "le";
        public static final String NE = "ne";
        public static final String LA = "la";

        public static final String LIKE = "like";
        public static final String BETWEEN = "between";
        public static final String IN = "in";
        public static final String WISE = "wise";

    }
}
