/*
 * Holds fixed names and timeout numbers used around login tickets and sessions; it has no methods
 * and no state.
 */
package com.quatelor.pojo;

/**
 * 判断登录相关
 */

public class AuthConstants {

    public static final String TICKET_GRANT_TICKET="TGT";
    public static final String SESSION_TICKET="SESSION_ID";
    public static final String SERVICE_TICKET="ST";

    public static final Integer TICKET_ST_TIME_OUT=86400;

    /**
     * 86400*7 is computed at compile time to 604800, exactly seven times TICKET_ST_TIME_OUT.
     */
    public static final Integer TICKET_TGT_TIME_OUT=86400*7;

    public static final Integer TICKET_ST_TIME_OUT_JIANGE=600;

    public static final String SESSION_USER_NAME="JSESSIONID";
    public static final String ST_USER_NAME="USER_NAME";

    public static final String AUTH_DEFAULT="default";
    public static final String AUTH_WEIXIN="weixin";

}
