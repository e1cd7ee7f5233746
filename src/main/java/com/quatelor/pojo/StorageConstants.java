package com.quatelor.pojo;

/**
 * 对象存储模块属性名称常量设置
 */
public class StorageConstants {
	// 阿里云服务器
	public static final String Ali = "storage_Ali";
	// 腾迅云服务器
	public static final String TENG_XUN = "storage_TengXun";
	// 七牛云服务器
	public static final String QI_NIU = "storage_QiNiu";
	// 微软云服务器
	public static final String WEI_RUAN = "storage_WeiRuan";
	//UCloud云服务器
	public static final String UCLOUD = "storage_UCloud";
}
