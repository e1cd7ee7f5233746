/*
 * Field checks chosen by name: filedValidator finds a method of this class with the given name and
 * calls it with a rule and a value. Each check throws a RuntimeException with a message when the
 * value fails. required rejects null or blank values. The other checks skip null or blank values
 * and match the whole value against the regex passed as rule.
 */
package com.quatelor.pojo.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 添加编辑验证工具类,对一些必填的字段进行验证
 *
 */
public class ValidatorUtils {

    /**
     * 获取方法并执行方法
     * @param methodName 方法名
     * @param rule  规则
     * @param value 待校验的值
     */
    public static void filedValidator(String methodName, Object rule, Object value) {
        try {
            // The search also sees filedValidator itself and any private method, and it invokes
            // only the first name match. A name that matches nothing returns with no error.
            Method[] methods = ValidatorUtils.class.getDeclaredMethods();
            for (Method method : methods) {
                if (methodName.equals(method.getName())) {
                    // The target argument is ignored for static methods; rule and value fill the
                    // two Object parameters that each check declares.
                    method.invoke(ValidatorUtils.class, rule,value);
                    break;
                }
            }
        } catch (InvocationTargetException e) {
            // A check's own failure arrives wrapped, and only its message is rethrown.
            throw new RuntimeException(e.getTargetException().getMessage());
        } catch (Exception e) {
            // Any other failure, such as a matched method with a different parameter count, is
            // reported as a missing method.
            throw new RuntimeException("not found method " + methodName);
        }
    }

    /**
     * 校验必填字段
     * @param rule
     * @param value
     */
    public static void required(Object rule,Object value){
        // Whitespace-only text such as "  " counts as missing.
        if (value == null || StringUtils.isBlank(value.toString())){
            throw new RuntimeException("为必填字段");
        }
    }

    /**
     * 验证电话格式
     * @param rule
     * @param value
     */
    public static void isPhone(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        // Pattern.matches must cover the whole value. rule and value must both be Strings, or a
        // ClassCastException is thrown; a bad regex throws PatternSyntaxException.
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("电话号码格式不正确");
        }
    }

    /**
     * 邮箱地址格式验证
     * @param rule
     * @param value
     */
    public static void isEmail(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("邮箱格式不正确");
        }
    }

    /**
     * 身份证号码验证
     * @param rule
     * @param value
     */
    public static void isIdCardNo(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("身份证号码格式不正确");
        }
    }

    /**
     * 是否整型
     * @param rule
     * @param value
     */
    public static void isInteger(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        // What counts as an integer depends wholly on the regex given as rule: with ^-?\d+$, "12"
        // passes and "1.5" fails.
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("整数格式不正确");
        }
    }

    /**
     * 是否浮点类型
     * @param rule
     * @param value
     */
    public static void isNumber(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("数值格式不正确");
        }
    }

    /**
     * 验证日期格式
     * @param rule
     * @param value
     */
    public static void isDate(Object rule, Object value){
        if (value == null || StringUtils.isBlank(value.toString())){
            return;
        }
        // The rule regex sets the accepted date layout; the value is checked only for its form,
        // not for a real calendar date.
        if(!Pattern.matches((String)rule, (String)value)){
            throw new RuntimeException("日期格式不正确");
        }
    }
}
