/*
 * Supplies shared lookup data for product adjustment code: string constants whose values repeat
 * their own field names, static methods that each build a new HashMap from stored code strings to
 * display labels, and paging and task-name constants. No state is shared between calls, because
 * every map method allocates and fills its own map, so a caller that edits a returned map changes
 * nothing for later callers. The methods return the raw Map type, so callers receive untyped maps
 * even though every key and value put into them is a String.
 */
package com.quatelor.pojo;

import java.util.HashMap;
import java.util.Map;

/**
 * Each of the twelve name constants below has a value identical to its own field name, so the
 * constant can be passed wherever that exact name string is expected.
 */
public class AdjustConstants {
    /**
     * 商品明细数据调整
     */
    public static final String BaseTaskProductAdjustSellerGoodsRecordServiceImpl = "BaseTaskProductAdjustSellerGoodsRecordServiceImpl";

    /**
     * 商品SKU数据调整
     */
    public static final String BaseTaskProductAdjustSellerBarcodeRecordServiceImpl = "BaseTaskProductAdjustSellerBarcodeRecordServiceImpl";

    /**
     * 图文详情调整
     */
    public static final String BaseTaskProductAdjustImageDescRecordServiceImpl = "BaseTaskProductAdjustImageDescRecordServiceImpl";

    /**
     * 商品配置和属性
     */
    public static final String BaseTaskProductAdjustSellerGoodsAttrRecordServiceImpl = "BaseTaskProductAdjustSellerGoodsAttrRecordServiceImpl";
    /**
     * 商品尺码
     */
    public static final String BaseTaskProductAdjustSizeTableRecordServiceImpl = "BaseTaskProductAdjustSizeTableRecordServiceImpl";

    /**
     * 商品素材
     */
    public static final String BaseTaskProductImageRelaAdjustRecordServiceImpl = "BaseTaskProductImageRelaAdjustRecordServiceImpl";

    /**
     * 渠道SKU调整
     */
    public static final String StoreTaskProductAdjustChannelBarcodeRecordServiceImpl= "StoreTaskProductAdjustChannelBarcodeRecordServiceImpl";

    /**
     * 渠道商品基础信息调整
     */
    public static final String StoreTaskProductAdjustChannelGoodsRecordServiceImpl= "StoreTaskProductAdjustChannelGoodsRecordServiceImpl";

    /**
     * 渠道商品上下架调整
     */
    public static final String StoreTaskProductAdjustChannelOnOffSaleRecordServiceImpl= "StoreTaskProductAdjustChannelOnOffSaleRecordServiceImpl";

    /**
     * 渠道商品价格调整
     */
    public static final String StoreTaskProductAdjustChannelPriceRecordServiceImpl= "StoreTaskProductAdjustChannelPriceRecordServiceImpl";

    /**
     * 渠道商品库存调整
     */
    public static final String StoreTaskProductAdjustChannelStockRecordServiceImpl= "StoreTaskProductAdjustChannelStockRecordServiceImpl";

    /**
     * 渠道商品Detail调整
     */
    public static final String StoreTaskProductAdjustDetailRecordServiceImpl= "StoreTaskProductAdjustDetailRecordServiceImpl";

    /**
     * Keys are strings, so get("0") finds the first label while get(0) with an Integer finds
     * nothing and returns null.
     */
    public static Map getProductSourceMap(){
        Map<String,String> productSourceMap =new HashMap<String,String>();
        productSourceMap.put("0","SAP");
        productSourceMap.put("1","第三方品牌入驻");
        return productSourceMap;
    }

    /**
     * Codes run from "1" to "4" with no "0" entry, so a lookup of "0" or of any code above 4
     * returns null.
     */
    public static Map getSalesModeMap(){
        Map<String,String> productSourceMap =new HashMap<String,String>();
        productSourceMap.put("1","买断-自营");
        productSourceMap.put("2","买断-第三方");
        productSourceMap.put("3","代销-寄售");
        productSourceMap.put("4","代销-直发");
        return productSourceMap;
    }

    /**
     * Same two-entry "0"/"1" shape as the other abandon maps, yet each of these methods still
     * builds its own separate instance.
     */
    public static Map getAbandonDiscountsMap(){
        Map<String,String> abandonDiscountsMap =new HashMap<String,String>();
        abandonDiscountsMap.put("0","不放弃");
        abandonDiscountsMap.put("1","放弃");
        return abandonDiscountsMap;
    }

    public static Map getAbandonPackagesMap(){
        Map<String,String> abandonPackagesMap =new HashMap<String,String>();
        abandonPackagesMap.put("0","不放弃");
        abandonPackagesMap.put("1","放弃");
        return abandonPackagesMap;
    }

    public static Map getAbandonIntegralMap(){
        Map<String,String> abandonIntegralMap =new HashMap<String,String>();
        abandonIntegralMap.put("0","不放弃");
        abandonIntegralMap.put("1","放弃");
        return abandonIntegralMap;
    }

    /**
     * Single entry whose key and label are both "default".
     */
    public static Map getDetailTemplateMap(){
        Map<String,String> detailTemplateMap =new HashMap<String,String>();
        detailTemplateMap.put("default","default");
        return detailTemplateMap;
    }


    /**
     * Six codes, "1" through "6"; any other code, including "0", has no label.
     */
    public static Map getSalesTypeMap(){
        Map<String,String> salesTypeMap =new HashMap<String,String>();
        salesTypeMap.put("1","普通");
        salesTypeMap.put("2","组合");
        salesTypeMap.put("3","闪购");
        salesTypeMap.put("4","订制");
        salesTypeMap.put("5","预售");
        salesTypeMap.put("6","美品惠");
        return salesTypeMap;
    }

    /**
     * Unlike the two-value yes/no maps, this one also has a third code, "2".
     */
    public static Map getAllowSearchMap(){
        Map<String,String> allowSearchMap =new HashMap<String,String>();
        allowSearchMap.put("0","不允许");
        allowSearchMap.put("1","允许");
        allowSearchMap.put("2","只建索引");
        return allowSearchMap;
    }

    public static Map getAbandonCouponsMap(){
        Map<String,String> abandonCouponsMap =new HashMap<String,String>();
        abandonCouponsMap.put("0","不放弃");
        abandonCouponsMap.put("1","放弃");
        return abandonCouponsMap;
    }

    public static Map getIsPostFreeMap(){
        Map<String,String> isPostFreeMap =new HashMap<String,String>();
        isPostFreeMap.put("0","不包邮");
        isPostFreeMap.put("1","包邮");
        return isPostFreeMap;
    }

    public static final String TASK_NAME="JOB";

    /**
     * Page size and first page number for paged jobs; FIRST_PAGE being 1 means page numbering
     * starts at one, not zero.
     */
    public static final int PER_PAGE=1000;

    public static final int FIRST_PAGE=1;

    public static Map attrMap(){
        Map<String,String> attrMap =new HashMap<String,String>();
        attrMap.put("1","1");
        attrMap.put("2","2");
        return attrMap;
    }

    /**
     * Holds "json" mapped to itself plus "2" mapped to itself; the local variable reuses the name
     * attrMap, but the map is separate from the one attrMap() returns.
     */
    public static Map jsonMap(){
        Map<String,String> attrMap =new HashMap<String,String>();
        attrMap.put("json","json");
        attrMap.put("2","2");
        return attrMap;
    }

}
