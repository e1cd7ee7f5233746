/*
 * Reflection helpers that call a public method by name and convert a loose value into the type of
 * a named method's first parameter. invoke and getFirstParamType each take the first public
 * method, inherited ones included, whose name matches, and ignore overloads. Both throw a
 * RuntimeException when no method matches. getFirstParamValue uses getFirstParamType to pick a
 * conversion, so a value can be prepared for a method whose parameter type is known only at run
 * time.
 */
package com.quatelor.pojo.common;

import com.quatelor.pojo.DateUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 反射工具.
 *
 */
public class ReflectionUtils {

    /**
     * 反射调用
     * @param src 调用类
     * @param methodName 调用方法名
     * @param args 方法参数
     * @return
     */
    public static Object invoke(Object src, String methodName, Object... args) {
        // getMethods returns methods in no set order, so with overloads the one called is
        // whichever comes first; a wrong argument count or type is reported through the catch
        // below.
        for (Method method : src.getClass().getMethods()) {
            if (StringUtils.equals(methodName, method.getName())) {
                try {
                    return method.invoke(src, args);
                } catch (InvocationTargetException e) {
                    // Only the target's cause message is kept; its exception type and stack trace
                    // are not passed on.
                    throw new RuntimeException(e.getCause().getMessage());
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }
        throw new RuntimeException("not found method " + methodName);
    }

    /**
     * 获取方法第一参数类型
     * @param o
     * @param methodName
     * @return
     */
    public static Class<?> getFirstParamType(Object o, String methodName) {
        for (Method method : o.getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                // A matching method with no parameters throws ArrayIndexOutOfBoundsException here.
                return method.getParameterTypes()[0];
            }
        }
        throw new RuntimeException("not found method " + methodName);
    }

    /**
     * 根据第一参数类型转换不同的参数格式输出
     * @param object
     * @param methodName
     * @param value
     * @return
     */
    public static Object getFirstParamValue(Object object, String methodName, Object value){
        try {
            //获取首参类型
            Class<?> clazz = getFirstParamType(object, methodName);
            //根据类型转换
            if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                // Numeric types, boxed or primitive, turn null or "" into zero of that type. Other
                // text goes through valueOf: "12" gives 12, and "1.5" throws, which is rethrown
                // below.
                if (value == null || value.equals("")) {
                    return 0;
                }
                return Integer.valueOf(value.toString());
            } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                if (value == null || value.equals("")) {
                    return (byte) 0;
                }
                return Byte.valueOf(value.toString());
            } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                if (value == null || value.equals("")) {
                    return (short) 0;
                }
                return Short.valueOf(value.toString());
            } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                if (value == null || value.equals("")) {
                    return 0d;
                }
                return Double.valueOf(value.toString());
            } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                if (value == null || value.equals("")) {
                    return 0L;
                }
                return Long.valueOf(value.toString());
            } else if (Date.class.equals(clazz)) {
                // Null gives a fixed default date parsed with yyyy-MM-dd, and a Date passes
                // through. Anything else, including "", is parsed as text with the full date-time
                // pattern.
                if (value == null) {
                    return DateUtil.string2Date("1970-01-01", "yyyy-MM-dd");
                } else if (Date.class.equals(value.getClass())) {
                    return value;
                } else {
                    //默认时间模式yyyy-MM-dd HH:mm:ss
                    return DateUtil.string2Date(value.toString(), "yyyy-MM-dd HH:mm:ss");
                }
            } else if (BigDecimal.class.equals(clazz)) {
                if (value == null || value.equals("")) {
                    // A null or empty value gives zero; text such as "3.10" keeps its scale of
                    // two.
                    return new BigDecimal(0d);
                }
                return new BigDecimal(value.toString());
            } else if (String.class.equals(clazz)) {
                // Null becomes the empty string; any other value uses its toString.
                return value == null ? "" : value.toString();
            } else {
                // Other parameter types get the value unchanged.
                return value;
            }
        }catch (Exception e){
            // Every conversion failure is rethrown as a plain RuntimeException carrying only the
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }
}
