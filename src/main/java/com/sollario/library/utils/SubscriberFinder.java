/*
 * Turns annotated methods into SubscriberMethod records at registration and later calls them by
 * reflection when the network type changes. The records hold Method objects made accessible once.
 * The @Subscribe mode is reread from each method on every notification to decide whether it fires.
 */
package com.sollario.library.utils;

import com.sollario.library.annotation.Subscribe;
import com.sollario.library.bean.SubscriberMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds the @Subscribe methods of a registered object and calls them on a network change.
 * A subscriber method takes one String, the network type (see NetworkUtils.getNetworkType).
 */
public class SubscriberFinder {

    /**
     * Collects the annotated one-String-parameter methods of the object's class and its
     * superclasses, stopping at the framework's classes.
     */
    public static List<SubscriberMethod> findSubscriberMethods(Object subscriber) {
        List<SubscriberMethod> methods = new ArrayList<>();
        Class<?> clazz = subscriber.getClass();
        while (clazz != null) {
            String name = clazz.getName();
            // The walk ends at the first class with one of these prefixes, so nothing above it in
            // the hierarchy is scanned.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getAnnotation(Subscribe.class) == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A wrong signature fails the whole registration instead of being skipped, e.g. a
                // method taking an int or two Strings.
                if (parameterTypes.length != 1 || parameterTypes[0] != String.class) {
                    throw new IllegalArgumentException("@Subscribe method " + name + "." + method.getName()
                            + " must take one String, the network type");
                }
                // Lets private and package-private subscriber methods be invoked later.
                method.setAccessible(true);
                methods.add(new SubscriberMethod(clazz, method.getName(), method));
            }
            clazz = clazz.getSuperclass();
        }
        return methods;
    }

    /**
     * Calls every method whose mode is "AUTO" or equals the new network type.
     */
    public static void notifyNetworkChange(String networkType, Map<Object, List<SubscriberMethod>> registrations) {
        // A copy, so a subscriber may unregister itself while being notified.
        List<Map.Entry<Object, List<SubscriberMethod>>> entries = new ArrayList<>(registrations.entrySet());
        for (Map.Entry<Object, List<SubscriberMethod>> entry : entries) {
            for (SubscriberMethod subscriberMethod : entry.getValue()) {
                Method method = subscriberMethod.getMethod();
                String mode = method.getAnnotation(Subscribe.class).mode();
                // Exact, case-sensitive match: mode "WIFI" fires only when the type is "WIFI",
                // while "AUTO" fires on every change, including to "NONE".
                if ("AUTO".equals(mode) || mode.equals(networkType)) {
                    try {
                        method.invoke(entry.getKey(), networkType);
                    } catch (Exception e) {
                        // The wrapped exception leaves the loop, so subscribers after the failing
                        // one get nothing in this pass.
                        throw new RuntimeException("Network subscriber " + subscriberMethod.getMethodName() + " failed", e);
                    }
                }
            }
        }
    }
}
