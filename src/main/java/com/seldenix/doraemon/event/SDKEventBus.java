/*
 * A process-wide bus that finds subscriber methods by reflection when an object registers. On a
 * post it calls the matching methods directly, on the posting thread, in the order they were
 * registered.
 */
package com.seldenix.doraemon.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the SDK's results: post(event, args) calls every registered @Subscribe method of that
 * event id with those arguments.
 */
public class SDKEventBus {

    private static final SDKEventBus DEFAULT = new SDKEventBus();

    /**
     * Each entry is {subscriber, method}. Copy-on-write lets register run during a post without
     * disturbing the loop in progress.
     */
    private final List<Object[]> subscribers = new CopyOnWriteArrayList<>();

    public static SDKEventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // getMethods sees only public methods, inherited ones included. Registering an object
        // twice adds its methods twice, and they then run twice.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                subscribers.add(new Object[]{subscriber, method});
            }
        }
    }

    public void post(int event, Object... args) {
        for (Object[] entry : subscribers) {
            Method method = (Method) entry[1];
            if (method.getAnnotation(Subscribe.class).event() == event) {
                try {
                    // The arguments must match the method's parameters, or invoke throws
                    // IllegalArgumentException. Any exception here stops the remaining
                    // subscribers.
                    method.invoke(entry[0], args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
