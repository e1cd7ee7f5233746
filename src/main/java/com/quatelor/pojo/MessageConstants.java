/*
 * String keys that name the email and SMS channels a sender can be chosen by.
 */
package com.quatelor.pojo;

public class MessageConstants {

	// 邮件项
	public static final String  EMAIL_163="163";


	// 短信项
	public static final String SMS_GUAN_YI = "guanyi";  // 冠亿
	public static final String SMS_MLINK = "mlink";
	public static final String SMS_KUKACARE = "kukacare";

}
