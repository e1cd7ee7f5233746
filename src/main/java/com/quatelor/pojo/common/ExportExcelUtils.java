/*
 * Reshapes result rows for export by renaming or filling columns from a named column mapping, and
 * offers a reverse lookup on such a mapping.
 */
package com.quatelor.pojo.common;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ExportExcelUtils {
    private static final String RES_TITLE = "执行结果";
    
    public static List<Map> exportError(List<Map> res,String name){
        List<Map> result = Lists.newArrayList();
        // flag stays true only if no row has the key 执行错误说明; one such row switches every row to
        // value-keyed mode.
        boolean flag = true;
        for(Map map : res){
            if(map.containsKey("执行错误说明")){
                flag = false;
            }
        }
        
        Map<String,String> exportMap = MappingLoaderUtils.MAPPING.get(name);
        for (int i=0; i<res.size(); i++) {
            Map<String,Object> map = res.get(i);
            LinkedHashMap<String,Object> resultMap = new LinkedHashMap<String, Object>();
            
            // Rows are taken as already keyed by display names: every mapped column is written,
            // with "" when absent.
            if (!flag) {
                for (Entry<String, String> entry : exportMap.entrySet()) {
                    resultMap.put(entry.getValue(), map.get(entry.getValue()) == null ? "" : map.get(entry.getValue()));
                }
            }else{
                // Rows keyed by source names: {"code":1} with mapping code to 编码 becomes {"编码":1};
                // absent keys are skipped.
                for (Entry<String, String> entry : exportMap.entrySet()) {
                    if(map.containsKey(entry.getKey())){
                        resultMap.put(entry.getValue(), map.get(entry.getKey()));
                    }
                }
            }
            
            // Row columns the mapping does not cover are appended after the mapped ones, in row
            // order.
            for(Entry<String, Object> dataMap : map.entrySet()){
                if(!exportMap.containsValue(dataMap.getKey()) && !(flag && exportMap.containsKey(dataMap.getKey()))){
                    resultMap.put(dataMap.getKey(), dataMap.getValue());
                }
            }
            result.add(resultMap);
        }
        return result;
    }
    
    /**
     * Returns the first key whose value equals key, in the map's iteration order, or null if none
     * matches.
     */
    public static String findKeyForValue(Map<String,String> mapping,String key){
        for(Entry<String, String> it : mapping.entrySet()){
            if(it.getValue().equals(key)){
                return it.getKey();
            }
        }
        return null;
    }
}
