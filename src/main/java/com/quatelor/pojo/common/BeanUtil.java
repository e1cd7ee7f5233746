/*
 * Reflection and string helpers around JavaBeans. They name beans by trimming class-name suffixes,
 * convert between underscore and camel case, move values between beans and maps, build
 * SearchFilter conditions from beans and wrap results in BaseResultBean. The map conversions go
 * through java.beans.Introspector property descriptors and lowercase a property name's first
 * letter when it starts uppercase, so map keys, field lookups and the null check all use the same
 * naming. beanByMap turns each map value into the property's type, and getBeanList applies it
 * element by element.
 */
package com.quatelor.pojo.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.quatelor.pojo.DateUtil;
import com.quatelor.pojo.StringUtil;
import com.quatelor.pojo.api.BaseResultBean;
import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.cglib.beans.BeanCopier;

/**
 * 工具类
 *
 */
public class BeanUtil {
	public static final char UNDERLINE = '_';
	/**
	 * 通过Controller.class获取BeanName
	 * 
	 * @param classObject
	 * @return
	 */
	public static String getBeanNameByController(Class<?> classObject) {
		String className = classObject.getSimpleName();
		// split takes a regex, and [0] keeps the text before the first occurrence: UserController
		// gives User, and a name without the word is returned whole.
		return className.split("Controller")[0];
	}

	/**
	 * 通过Service.class获取BeanName
	 * 
	 * @param classObject
	 * @return
	 */
	public static String getBeanNameByService(Class<?> classObject, String type) {
		String className = classObject.getSimpleName();
		// The suffix is appended after trimming; for example, OrderService with type Dao gives
		// OrderDao.
		return className.split("Service")[0] + type;
	}

	/**
	 * 通过ParamBean.class获取BeanName
	 * 
	 * @param classObject
	 * @return
	 */
	public static String getBeanNameByParamBean(Class<?> classObject) {
		String className = classObject.getSimpleName();
		return className.split("ParamBean")[0];
	}

	/**
	 * 通过Attribute.class获取BeanName
	 * 
	 * @param classObject
	 * @return
	 */
	public static String getBeanNameByAttributeBean(Class<?> classObject) {
		String className = classObject.getSimpleName();
		return className.split("Attribute")[0];
	}

	/**
	 * 通过ImageManager.class获取BeanName
	 * 
	 * @param classObject
	 * @return
	 */
	public static String getBeanNameByImageManagerBean(Class<?> classObject) {
		String className = classObject.getSimpleName();
		return className.split("ImageManager")[0];
	}

	/**
	 * 通过ServiceImpl.class获取BeanName
	 *
	 *
	 *
	 * @param classObject
	 * @return
	 */
	public static String getTaskBeanNameByService(Class<?> classObject, String module) {
		String className = classObject.getSimpleName();
		String beanName = className.split("Impl")[0];
		// GoodsServiceImpl becomes GoodsService after the split and RecordService here. The later
		// replace inserts Task after every occurrence of module, so module must match the casing
		// produced by the previous step.
		beanName = beanName.replace("GoodsService", "RecordService");// 适用于商品信息
		beanName = StringUtil.getFirstLowerString(beanName);
		beanName = beanName.replace(module, module + "Task");
		return beanName;
	}

    /**
     * 下划线转驼峰方法
     *
     * @param line 源字符串
     * @param smallCamel 大小驼峰,是否为小驼峰
     * @return 转换后的字符串
     */

    public static String underline2Camel(String line,boolean smallCamel){
        if(line==null||"".equals(line)){
            return "";
        }
        StringBuffer sb=new StringBuffer();
        // Each match is a run of letters or digits with an optional trailing underscore, and any
        // other character is dropped. Trace: user_name with smallCamel true matches user_ (u kept
        // lowercase, ser appended) and then name (N plus ame), giving userName.
        Pattern pattern=Pattern.compile("([A-Za-z\\d]+)(_)?");
        Matcher matcher=pattern.matcher(line);
        while(matcher.find()){
            String word=matcher.group();
            // Only the very first match can stay lowercase; every later word starts uppercase.
            sb.append(smallCamel&&matcher.start()==0?Character.toLowerCase(word.charAt(0)):Character.toUpperCase(word.charAt(0)));
            int index=word.lastIndexOf('_');
            // The rest of each word is lowercased, so USER_ID gives userId or UserId.
            if(index>0){
                sb.append(word.substring(1, index).toLowerCase());
            }else{
                sb.append(word.substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }
    
    /**
     * 		驼峰转下划线
     * @param line 		源字符串
     * @return 			转换后的字符串
     */
    public static String camel2Underline(String line){
        if(line==null||"".equals(line)){
            return "";
        }
        // Uppercasing the first character lets the first word match [A-Z].
        line=String.valueOf(line.charAt(0)).toUpperCase().concat(line.substring(1));
        StringBuffer sb=new StringBuffer();
        // A word is one capital plus the lowercase letters or digits after it. userName becomes
        // USER_ and NAME, then user_name; consecutive capitals split singly, so userID gives
        // user_i_d.
        Pattern pattern=Pattern.compile("[A-Z]([a-z\\d]+)?");
        Matcher matcher=pattern.matcher(line);
        while(matcher.find()){
            String word=matcher.group();
            sb.append(word.toUpperCase());
            // No separator is added after the match that reaches the end of the string.
            sb.append(matcher.end()==line.length()?"":"_");
        }
        return sb.toString().toLowerCase();
    }
    
    
    /**
     * 		下划线转化大写字符串，如： 下划转化为大写驼峰命名 故需要首字母大写
     * @param param
     * @return
     */
    public static String underlineToCamel(String param){
        if (param==null||"".equals(param.trim())){ 
            return ""; 
        } 
        // Unlike underline2Camel, letter case is kept except for the first character and each
        // character after an underscore. user_name gives UserName, USER_ID gives USERID, and a
        // trailing underscore is dropped.
        param = param.substring(0,1).toUpperCase()+param.substring(1);
        int len=param.length(); 
        StringBuilder sb=new StringBuilder(len); 
        for (int i = 0; i < len; i++) { 
            char c=param.charAt(i); 
            if (c == UNDERLINE) { 
                if (++i<len) { 
                    sb.append(Character.toUpperCase(param.charAt(i))); 
                } 
            }else{ 
                sb.append(c); 
            } 
        } 
        return sb.toString(); 
    }
	
	/**
	  * java bean to map
	  * @param javaBean
	  * @return
	  */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map java2Map(Object javaBean){
		if(javaBean==null){
			return Maps.newHashMap();
		}
		// Null values and the class property are left out, and names starting uppercase get their
		// first letter lowercased.
		Map map=new HashMap();
		try{
				BeanInfo beanInfo=Introspector.getBeanInfo(javaBean.getClass());
				PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
				if(propertyDescriptors!=null&&propertyDescriptors.length>0){
						String propertyName=null;
						Object propertyValue=null;
						for(PropertyDescriptor pd:propertyDescriptors){
								propertyName=pd.getName();
								if(propertyName.substring(0, 1).matches("[A-Z]")){
									propertyName=propertyName.substring(0, 1).toLowerCase()+propertyName.substring(1);
								}
								if(!propertyName.equals("class")){
									Method readMethod = pd.getReadMethod();
									// An exception from any getter, or a property with no getter,
									// ends the loop in the empty catch, and the entries gathered
									// so far are returned.
									propertyValue=readMethod.invoke(javaBean);
									if(propertyValue!=null){
										map.put(propertyName, propertyValue);
									}
								}
						}
				}
		}catch(Exception e){
		}
		return map;	
	}
	
	@SuppressWarnings("rawtypes")
	public static Object beanByMap(Map map,Class<?> beanClass){
		Object bean=null;
		try{
				bean=beanClass.newInstance();
				BeanInfo beanInfo=Introspector.getBeanInfo(beanClass);
				PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
				if(propertyDescriptors!=null&&propertyDescriptors.length>0){
						String key=null;
						for(PropertyDescriptor pd:propertyDescriptors){
								key=pd.getName();
								if(key.substring(0, 1).matches("[A-Z]")){
									key=key.substring(0, 1).toLowerCase()+key.substring(1);
								}
								if(map.containsKey(key)){
									Class clazz=pd.getPropertyType();
									Object param=null;
									Object valstr=map.get(key);
									if(clazz.equals(String.class)){
										// The raw value is passed unconverted, so a non-String
										// value for a String property fails at the setter call.
										param=valstr;
									}else if(clazz.equals(Date.class)){
										if(valstr==null){
											param=null;
										}else{
											param=DateUtil.string2Date(valstr.toString(), "yyyy-MM-dd HH:mm:ss");
										}
									}else if(clazz.equals(Integer.class)||clazz.equals(int.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param=Integer.valueOf(valstr.toString());
										}else{
											param=0;
										}
									}else if(clazz.equals(Byte.class)||clazz.equals(byte.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param=Byte.valueOf(valstr.toString());
										}else{
											param=(byte)0;
										}
									}else if(clazz.equals(Long.class)||clazz.equals(long.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param=Long.valueOf(valstr.toString());
										}else{
											param=0L;
										}
									}else if(clazz.equals(Short.class)||clazz.equals(short.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param=Short.valueOf(valstr.toString());
										}else{
											param=(short)0;
										}
									}else if(clazz.equals(BigDecimal.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param=new BigDecimal(valstr.toString());
										}else{
											param=new BigDecimal(0.0);
										}
									}else if(clazz.equals(Integer[].class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											List<Integer> intList = JSONArray.parseArray(valstr.toString(),Integer.class);
											param=intList.toArray(new Integer[0]);

										}else{
											param=new Integer[0];
										}
									}else if(clazz.equals(String[].class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											List<String> list = JSONArray.parseArray(valstr.toString(),String.class);
											param=list.toArray(new String[0]);
										}else{
											param=new String[0];
										}
									}else if(clazz.equals(List.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											// The property receives a fastjson JSONArray.
											param = JSONArray.parseArray(valstr.toString());
										}else{
											param=new ArrayList<>();
										}
									}else if(clazz.equals(HashMap.class)){
										if(valstr!=null&&!StringUtils.isBlank(valstr.toString())){
											param = JSON.parseObject(valstr.toString(), HashMap.class);
										}else{
											param= new HashMap<String,String>();
										}
									}else{
										param = valstr == null ? null : JSON.parseObject(valstr.toString(), clazz);
									}

									// A property without a setter, or a value the setter rejects,
									// fails here. Every failure is rethrown as a RuntimeException
									// carrying only the cause's message.
									pd.getWriteMethod().invoke(bean, param);
								}
						}
				}
		}catch(Exception e){
			throw new RuntimeException(e.getMessage());
		}
		return bean;
	}
	
	/**
	 * 		查询当前bean 里面是否包含指定字段
	 * @param bean
	 * @param fieldName
	 * @return
	 */
	@SuppressWarnings({"rawtypes" })
	public static boolean isContainsFieldByBean(Object bean , String fieldName){
		// Matches against property names from getters and setters, not bare fields; a null bean or
		// any introspection error gives false.
		try {
			BeanInfo beanInfo=Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
			if(propertyDescriptors!=null&&propertyDescriptors.length>0){
					String key=null;
					for(PropertyDescriptor pd:propertyDescriptors){
							key=pd.getName();
							if(key.substring(0, 1).matches("[A-Z]")){
								key=key.substring(0, 1).toLowerCase()+key.substring(1);
							}
							if(fieldName.equals(key)){
								return true;
						  } 
					}
					return false;
			}else{
						return false;
			}
		}catch (Exception e) {
			return false;
		}
	}
	/**
	 * 		list 里面的map对象应该具有的相同的key
	 * @param list
	 * @param clazz
	 * @return
	 */
	public static List getBeanList(List list,Class<?> clazz){
		Object object =null;
		List beanList=Lists.newArrayList();
		List resultList=list;
		if(list!=null&&!list.isEmpty()){
			Object bean=null;
			for(int i=0;i<list.size();i++){
				object=list.get(i);
				// Only elements whose class is exactly HashMap are converted, not subclasses such
				// as LinkedHashMap. If none match, the input list itself is returned; if some
				// match, only the converted ones are returned.
				if(object.getClass().equals(HashMap.class)){
					bean=beanByMap((Map)object,clazz);
					beanList.add(bean);
					resultList=beanList;
				}
			}
			return resultList;

        }else{
			// A null or empty list returns null, not an empty list.
			return null;
        }

    }
	
	/**
	 * 	  除了pk主键外其他字段都为空
	 * @param bean
	 * @return
	 */
	@SuppressWarnings({ "rawtypes" })
	public static boolean isNullByBean(Object bean ,String pkName){
		// True when every readable property other than pkName and class reads null. A primitive
		// property never reads null, so its presence gives false. With nothing else to check, or
		// on any exception, the answer is true.
		List<Boolean> flagList=Lists.newArrayList();
		try{
				BeanInfo beanInfo=Introspector.getBeanInfo(bean.getClass());
				PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
				if(propertyDescriptors!=null&&propertyDescriptors.length>0){
						String key=null;
						for(PropertyDescriptor pd:propertyDescriptors){
								key=pd.getName();
								if(key.substring(0, 1).matches("[A-Z]")){
									key=key.substring(0, 1).toLowerCase()+key.substring(1);
								}
								if(!pkName.equals(key) && !"class".equals(key)){
									Method readMethod = pd.getReadMethod();
									if(readMethod.invoke(bean)==null){
										flagList.add(true);
									}else{
										flagList.add(false);
									}
								}
						}
						if(!flagList.contains(false)){
							return true;
						}else{
							return false;
						}
				}else{
					return true;
				}
		}catch(Exception e){
			return true;
		}
	}
	/**
	 * 	  弹性转化
	 * 	  字段之间的条件默认为 AND
	 * 		bean里面的属性默认为等于
	 * @param obj
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static SearchFilter paramToSearchFilter(Object obj){
		SearchFilter filter=new SearchFilter();
		filter.setGroupOp("AND");
		List<SearchRule> rules=Lists.newArrayList();
		Map<String,Object> map;
		// Only an object whose class is exactly JSONObject is used as a map directly; anything
		// else goes through java2Map.
		if(obj.getClass().equals(JSONObject.class)){
			map = (Map<String,Object>)obj;
		}else{
			map=java2Map(obj);
		}
		SearchRule rule=null;
		for (Entry<String,Object> entry : map.entrySet()) {
			String col= entry.getKey();
			Object value= entry.getValue();
			// Null and empty-string values produce no rule. Each rule gets a field and data but no
			// op, and rule order follows the map's iteration order.
			if(value!=null&&!"".equals(value)){
				rule=new SearchRule();
				rule.setField(col);
				rule.setData(String.valueOf(value));
				rules.add(rule);
			 }
		}
		filter.setRules(rules.toArray(new SearchRule[0]));
		return filter;
	}
	
	
	/**
	 * 	      创建返回结果
	 * @param isok
	 * @param message
	 * @param item
	 * @return
	 */
	public static BaseResultBean createResultBean(int isok,String message,Object item){
			BaseResultBean result=new BaseResultBean();
			result.setIsOk(isok);
			result.setMessage(message);
			result.setResult(item);
			return result;
	}
	/**
	 * Failure result: isOk 0, the exception's message and no result item.
	 */
	public static BaseResultBean createExceptionResult(Exception e){
		BaseResultBean result=new BaseResultBean();
		result.setIsOk(0);
		result.setMessage(e.getMessage());
		return result;
	}
	/**
	 * 		相同属性不同bean 拷贝
	 * @param source
	 * @param target
	 */
	public static void beanCopier(Object source,Object target){
				// Copies properties whose names and types match in both classes, with no
				// converter.
				BeanCopier copier=BeanCopier.create(source.getClass(), target.getClass(), false);
				copier.copy(source, target, null);
	}
}
