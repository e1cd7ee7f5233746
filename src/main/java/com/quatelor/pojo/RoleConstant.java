/*
 * Role codes kept as plain strings. The values do not share one casing (ADMIN, dev, Sale_manager,
 * CALL-01), so a case-sensitive match such as String.equals needs the exact value shown here.
 */
package com.quatelor.pojo;

public class RoleConstant {

	// admin
	public static final String ADMIN = "ADMIN";

	public static final String DEV = "dev";

	public static final String MONITOR = "MONITOR";

	/**
	 * 交易员
	 */
	public static final String TRADER = "trader";

	// 服务商身份
	public static final String SHOP_MANAGER="SHOP_MANAGER";
	
	public static final String DEALER_BOSS="DEALER_BOSS";

	public static final String SALES="SALES";
	
	public static final String ERECTOR = "ERECTOR";

	public static final String ERECTOR_LEADER = "ERECTOR_LEADER";
	
	public static final String CLEANER_LEADER = "CLEANER_LEADER";
	
	public static final String CLEANER = "CLEANER";
	
	public static final String AREA_MANAGER = "AREA_MANAGER";

	public static final String HOUQIN = "houqin";
	
	/**
	 * Differs from SALES both in text and in letter case.
	 */
	public static final String SALE_MANAGE = "Sale_manager";

	/**
	 * Contains a hyphen and digits, unlike the other codes.
	 */
	public static final String CALL = "CALL-01";

	public static final String CUSTOM_MANAGER = "CUSTOM_MANAGER";

	public static final String MAINTAIN_LEADER = "MAINTAIN_LEADER";

	public static final String MAINTAIN_WORKER = "MAINTAIN_WORKER";

}
