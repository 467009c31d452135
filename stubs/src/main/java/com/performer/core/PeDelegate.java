// Stand-in for the widget toolkit's delegate listener (com.performer): calls a method of the target by name.
package com.performer.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PeDelegate implements IPeEventListener {

    private final Object target;
    private final String methodName;

    public PeDelegate(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    @Override
    public void handleEvent(PeEventObject event) {
        Method method = findMethod(target.getClass(), methodName);
        if (method == null) {
            throw new IllegalStateException("No method " + methodName + " in " + target.getClass().getName());
        }
        try {
            method.setAccessible(true);
            method.invoke(target, method.getParameterCount() == 1 ? new Object[] { event } : new Object[0]);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The method of that name taking a PeEventObject, else taking nothing, declared in the class
     * or its nearest superclass that has one; null when there is none.
     */
    public static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Method withoutArgs = null;
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) {
                    continue;
                }
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isAssignableFrom(PeEventObject.class)) {
                    return m;
                }
                if (m.getParameterCount() == 0) {
                    withoutArgs = m;
                }
            }
            if (withoutArgs != null) {
                return withoutArgs;
            }
        }
        return null;
    }
}
