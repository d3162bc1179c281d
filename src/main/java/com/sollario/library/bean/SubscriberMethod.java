/*
 * Holds the declaring class, the name and the reflective Method of one subscriber method. All
 * three are set once in the constructor and are only read afterward, since the class has no
 * setters.
 */
package com.sollario.library.bean;

import java.lang.reflect.Method;

/**
 * 网络监听Subscriber方法
 */

public class SubscriberMethod {
    private Class<?> subscriberClass;
    private String methodName;
    private Method method;

    public SubscriberMethod(Class<?> subscriberClass, String methodName, Method method) {
        this.subscriberClass = subscriberClass;
        this.methodName = methodName;
        this.method = method;
    }

    /**
     * Subscriber所在所在类
     */
    public Class<?> getSubscriberClass() {
        return subscriberClass;
    }

    /**
     * 方法名
     */
    public String getMethodName() {
        return methodName;
    }

    public Method getMethod() {
        return method;
    }
}
