/*
 * Turns a SearchFilter's rules into calls on a MyBatis example object, using reflection.
 * setAttributes reads the bean properties of a query class into a map from name to type. It finds
 * the example's createCriteria method and hands both to fillData. For each rule, fillData builds a
 * method name such as andNameEqualTo from the field and op and invokes it on a criteria object. OR
 * rules start a new criteria, which is joined to the example through or. convertType turns each
 * rule's text into the property's Java type before the call. Errors are printed rather than
 * thrown, so a bad filter can leave the example partly filled.
 */
package com.quatelor.pojo.common;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.quatelor.pojo.DateUtil;
import com.quatelor.pojo.api.SearchFilter;
import com.quatelor.pojo.api.SearchRule;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * mybatis通过query对象反射查询
 *
 */
public class MyBatisUtil {

    /**
     * @Title: setAttributes
     * @Description: mybatis通过query对象属性加载到example对象中
     * @param: example 查询用example
     * @param: filter 查询过滤器
     * @param: queryClass 传入查询用类
     * @return: void
     */
    public static <T> void setAttributes(T example, SearchFilter filter, Class<?> queryClass) {
        try {
            // The example's runtime class; createCriteria is looked up here, not on queryClass.
            Class<?> clazz = example.getClass();
            Map<String, Class<?>> paramMap = Maps.newHashMap();
            // Introspector also reports the class property that comes from getClass, so paramMap
            // gets a class entry as well.
            BeanInfo beaninfo = Introspector.getBeanInfo(queryClass);
            PropertyDescriptor[] pds = beaninfo.getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                PropertyDescriptor pd = pds[i];
                String propertyName = pd.getName();
                // Lowercases the first letter so the key matches the field names that rules carry;
                // a property reported as URL is stored as uRL.
                if (propertyName.substring(0, 1).matches("[A-Z]")) {
                    propertyName = propertyName.substring(0, 1).toLowerCase() +
                            propertyName.substring(1);
                }
                // The stored type is later the exact parameter type used to look up each criteria
                // method.
                paramMap.put(propertyName, pd.getPropertyType());
            }

            // With no filter or no rule list there is nothing to add, and the example is left as
            // it was.
            if (paramMap == null || filter == null || filter.getRules() == null) {
                return;
            }
            // getDeclaredMethod finds only a createCriteria declared on the example's own class; a
            // missing one throws and is caught below.
            Method createCriteria = clazz.getDeclaredMethod("createCriteria");

            fillData(createCriteria, example, filter, paramMap);
            // A blank group op on the filter is treated as AND.
            if (StringUtils.isBlank(filter.getGroupOp()) || filter.getGroupOp().equalsIgnoreCase("AND")) {
                fillData(createCriteria, example, filter, paramMap);
            } else if (filter.getGroupOp().equalsIgnoreCase("OR")) {
                fillData(createCriteria, example, filter, paramMap);
            }
        } catch (Exception e) {
            // A failure is only printed; the caller gets no signal, and the example keeps whatever
            // criteria were already added.
            e.printStackTrace();
        }
    }

    /**
     * 将过滤规则填充到example的criteria中
     *
     * @param createCriteria
     * @param <T>
     */
    private static <T> void fillData(Method createCriteria, T example, SearchFilter filter, Map<String, Class<?>> paramMap) {
        try {
            // The current criteria object and its class, replaced whenever a new criteria is
            // started.
            Object objectCreateCriteria = null;
            Class<?> clazzCriteria = null;
            // Counts only the rules that pass the field and data check; it decides when the first
            // AND criteria is created and when OR criteria are joined.
            int count = 0;
            // The group op carries over from rule to rule: a rule with a blank groupOp keeps the
            // last non-blank one, starting from AND.
            String searchRuleGroupOp = "AND";
            for (SearchRule searchRule : filter.getRules()) {
                // A rule whose field is not a property of the query class, or whose data is blank,
                // is skipped and not counted.
                if (paramMap.containsKey(searchRule.getField()) && !StringUtils.isBlank(searchRule.getData())) {
                    // Trims a trailing comma so that "3," reaches convertType as "3" and parses.
                    // The rule is changed in place, so the trimmed data stays on the caller's
                    // filter.
                    if ("eq".equals(searchRule.getOp()) && searchRule.getData().endsWith(",")) {
                        String data = searchRule.getData();
                        searchRule.setData(data.substring(0, data.length() - 1));
                    }
                    if (StringUtils.isNotBlank(searchRule.getGroupOp())) {
                        searchRuleGroupOp = searchRule.getGroupOp();
                    }
                    // Each OR rule opens a fresh criteria, so its conditions form a separate
                    // group.
                    if ("OR".equalsIgnoreCase(searchRuleGroupOp)) {
                        objectCreateCriteria = createCriteria.invoke(example);
                        clazzCriteria = objectCreateCriteria.getClass();
                    }
                    // AND rules share one criteria, created only for the first counted rule. If an
                    // OR rule came first, later AND rules add to that OR criteria.
                    if ("AND".equalsIgnoreCase(searchRuleGroupOp) && count == 0) {
                        objectCreateCriteria = createCriteria.invoke(example);
                        clazzCriteria = objectCreateCriteria.getClass();
                    }
                    if (StringUtils.isBlank(searchRule.getOp())) {
                        // Also written back to the rule, so a blank op stays eq afterwards.
                        searchRule.setOp("eq");
                    }
                    // Uppercases the field's first letter, so userName becomes UserName and the eq
                    // case calls andUserNameEqualTo.
                    StringBuilder methodName = new StringBuilder(searchRule.getField());
                    methodName.setCharAt(0, Character.toUpperCase(methodName.charAt(0)));
                    try {
                        switch (searchRule.getOp()) {
                            case "eq": {
                                // Comma-separated data selects the list form. "1,2" calls the In
                                // method with the strings "1" and "2", which are not converted. A
                                // single value is converted and passed to EqualTo.
                                String[] groupString = searchRule.getData().split(",");
                                List<String> groupList = new ArrayList<>();
                                Collections.addAll(groupList, groupString);
                                if (groupString.length > 1) {
                                    String methodFullName = "and" + methodName.toString() + "In";

                                    // The lookup needs the exact parameter type: List here, and
                                    // elsewhere the property type from paramMap.
                                    Method method = clazzCriteria.getDeclaredMethod(methodFullName, List.class);
                                    method.invoke(objectCreateCriteria, groupList);
                                } else {
                                    String methodFullName = "and" + methodName.toString() + "EqualTo";

                                    Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                    method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));
                                }

                                break;
                            }
                            // For a Date property, convertType appends 00:00:00 so the bound
                            // starts at midnight; le appends 23:59:59 to cover the whole day.
                            case "ge": {
                                String methodFullName = "and" + methodName.toString() + "GreaterThanOrEqualTo";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            case "le": {
                                String methodFullName = "and" + methodName.toString() + "LessThanOrEqualTo";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            // lt and gt get no time suffix, so date data must already be full
                            // date-time text.
                            case "lt": {
                                String methodFullName = "and" + methodName.toString() + "LessThan";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            case "gt": {
                                String methodFullName = "and" + methodName.toString() + "GreaterThan";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            // Follows eq: several values give NotIn, and one value gives
                            // NotEqualTo.
                            case "ne": {
                                String[] groupNotString = searchRule.getData().split(",");
                                List<String> groupNotList = new ArrayList<>();
                                Collections.addAll(groupNotList, groupNotString);
                                if (groupNotString.length > 1) {
                                    String methodFullName = "and" + methodName.toString() + "NotIn";
                                    Method method = clazzCriteria.getDeclaredMethod(methodFullName, List.class);
                                    method.invoke(objectCreateCriteria, groupNotList);
                                } else {
                                    String methodFullName = "and" + methodName.toString() + "NotEqualTo";
                                    Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                    method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));
                                }
                                break;
                            }
                            // Wraps the data in % on both sides, so "ab" becomes "%ab%". The la
                            // case appends % only, matching values that start with "ab".
                            case "like": {
                                String methodFullName = "and" + methodName.toString() + "Like";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType("%" + searchRule.getData() + "%", paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            case "la": {
                                String methodFullName = "and" + methodName.toString() + "Like";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData() + "%", paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            // Calls a criteria method ending in Wise with the converted value; if
                            // the criteria class has none, the lookup throws and this rule is
                            // skipped.
                            case "wise": {
                                String methodFullName = "and" + methodName.toString() + "Wise";

                                Method method = clazzCriteria.getDeclaredMethod(methodFullName, paramMap.get(searchRule.getField()));
                                method.invoke(objectCreateCriteria, convertType(searchRule.getData(), paramMap.get(searchRule.getField()), searchRule.getOp()));

                                break;
                            }
                            // "a,b" gives bounds a and b. With no comma, one is prepended, so "5"
                            // becomes ",5" and the blank lower bound converts to the type's
                            // default, 0 for numbers.
                            case "between": {
                                String data = searchRule.getData();
                                if (!data.contains(",")) {
                                    data = "," + data;
                                }
                                // The -1 limit keeps a trailing empty part, so "5," gives "5" and
                                // "" rather than a single element.
                                String[] betweenString = data.split(",", -1);
                                String methodFullName = "and" + methodName.toString() + "Between";

                                // Unlike the other cases, getMethod also finds public inherited
                                // methods; both parameters use the property type.
                                Method method = clazzCriteria.getMethod(methodFullName, paramMap.get(searchRule.getField()), paramMap.get(searchRule.getField()));

                                Object param0 = convertType(betweenString[0], paramMap.get(searchRule.getField()), searchRule.getOp());
                                Object param1 = convertType(betweenString[1], paramMap.get(searchRule.getField()), searchRule.getOp());
                                // Sorting puts the smaller bound first, so "10,2" calls Between
                                // with 2 and 10; both values must be comparable with each other.
                                List list = new ArrayList();
                                list.add(param0);
                                list.add(param1);
                                Collections.sort(list);
                                method.invoke(objectCreateCriteria, list.get(0), list.get(1));
                                break;
                            }
                        }
                    } catch (Exception e) {//单条规则出错只跳过该规则
                        e.printStackTrace();
                    }
                    // Even after a rule fails, count still advances and an OR criteria is still
                    // joined. OR criteria are passed to the example's or method only from the
                    // second counted rule on.
                    if ("OR".equalsIgnoreCase(searchRuleGroupOp) && count > 0) {
                        Method orMethod = example.getClass().getDeclaredMethod("or", objectCreateCriteria.getClass());
                        orMethod.invoke(example, objectCreateCriteria);
                    }
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 属性类型转换,空值取默认值
     *
     * @param srcStr
     * @param clazz
     * @param <T>
     * @return
     */
    private static <T> Object convertType(String srcStr, Class<T> clazz, String flg) {
        // A blank date falls back to a fixed default text. ge and le then add a time of day, and
        // the result is parsed with the yyyy-MM-dd HH:mm:ss pattern.
        if (clazz == Date.class) {
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "1970-01-01 08:00:00";
            }
            if (flg.equalsIgnoreCase("ge")) {
                srcStr = srcStr + " 00:00:00";
            } else if (flg.equalsIgnoreCase("le")) {
                srcStr = srcStr + " 23:59:59";
            }
            return DateUtil.string2Date(srcStr, "yyyy-MM-dd HH:mm:ss");
        } else if (clazz == String.class) {
            // Whitespace-only text such as "  " becomes the empty string.
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "";
            }
            return srcStr;
        } else if (clazz == Integer.class) {
            // Each numeric type defaults blank text to 0. Text that is not a number throws
            // NumberFormatException, which the caller's per-rule catch absorbs.
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "0";
            }
            return Integer.valueOf(srcStr);
        } else if (clazz == Double.class) {
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "0";
            }
            return Double.valueOf(srcStr);
        } else if (clazz == Byte.class) {
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "0";
            }
            return Byte.valueOf(srcStr);
        } else if (clazz == Short.class) {
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "0";
            }
            return Short.valueOf(srcStr);
        } else if (clazz == Long.class) {
            if (StringUtils.isBlank(srcStr)) {
                srcStr = "0";
            }
            return Long.valueOf(srcStr);
        }
        // Any other type, such as BigDecimal, is parsed from the text as JSON into that class by
        // fastjson.
        return JSONObject.parseObject(srcStr, clazz);
    }
}
