/*
 * AspectJ advice for the methods of classes directly in com.quatelor.biz.common.service. Before
 * each call it logs the target's class and method name. The around advice runs the call, and when
 * the call throws an Exception it returns a ResultBean holding isOk 0 and the exception's message
 * instead.
 */
package com.quatelor.pojo.common;

import com.quatelor.pojo.api.ResultBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * service层切面,记录调用日志,并将异常转换为失败的ResultBean返回
 */
@Aspect
public class ServiceAspect {

    /**
     * The logger is named by the fixed string, not by the class.
     */
    private final Logger logger = LoggerFactory.getLogger("ServiceAspect");

    /**
     * Matches any method of any class directly in that package, but not in its subpackages.
     */
    @Pointcut("execution(* com.quatelor.biz.common.service.*.*(..))")
    private void myPointcut() {

    }

    /**
     * 切点
     * @param joinPoint
     *          指连接点,Joinpoint对象包含了一些切点事务的类属性,通过它可以反射拿到被拦截方法名称,实际入参等属性
     */
    @Before("execution(* com.quatelor.biz.common.service.*.*(..))")
    public void before(JoinPoint joinPoint) {
        // getTarget gives the intercepted object itself, so its real class is logged.
        String className = joinPoint.getTarget().getClass().getName();
        String methodName = joinPoint.getSignature().getName();
        logger.info("className:"+className+",methodName:"+methodName);
    }

    /**
     * 切点
     * @param returnVal
     *          返回值
     */
    @AfterReturning(value = "execution(* com.quatelor.biz.common.service.*.*(..))", returning = "returnVal")
    public void afterReturning(Object returnVal) {

    }

    /**
     * 切点
     * @param e
     *          异常对象
     */
    @AfterThrowing(value = "ServiceAspect.myPointcut()", throwing = "e")
    public void afterThrowing(Throwable e) {

    }


    /**
     * 捕获异常
     * @param joinPoint
     * @return
     */
    @Around("ServiceAspect.myPointcut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {

        // Stays null when the target returns null or is void.
        Object result=null;
        try {
            //核心,调用该方法才会触发目标方法
            result=joinPoint.proceed();

        }
        catch(Exception e) {
            ResultBean resultBean = new ResultBean();
            resultBean.setIsOk(0);//表示失败
            resultBean.setMessage(e.getMessage());
            result = resultBean;
        }
        return result;
    }
}
