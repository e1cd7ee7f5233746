/*
 * Reads mapping.config from the classpath once, during class initialization, into MAPPING. Each
 * non-blank line is a key, "=", then a JSON object whose fields keep their order.
 */
package com.quatelor.pojo.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public class MappingLoaderUtils {

	public static final Map<String, LinkedHashMap<String,String>> MAPPING=Maps.newHashMap();
	
	private static final String resName = "mapping.config";
	
	static{
		init();
	}
	
	private static final void init(){
		try(InputStream in = MappingLoaderUtils.class.getClassLoader().getResourceAsStream(resName)){
			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"utf-8"));
			String line = null;
			while((line = reader.readLine()) != null){
				if(line.trim().isEmpty()) continue;
				// A limit of 2 splits only at the first "=", so any "=" inside the JSON is kept.
				String[] arr = line.split("=", 2);
				MAPPING.put(arr[0], Maps.newLinkedHashMap((Map) JSON.parseObject(arr[1], new TypeReference<LinkedHashMap<String,Object>>(){})));
			}
		}
		catch(IOException e){
		}
	}
}
