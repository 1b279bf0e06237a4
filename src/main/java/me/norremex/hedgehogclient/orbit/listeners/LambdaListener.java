package me.norremex.hedgehogclient.orbit.listeners;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import me.norremex.hedgehogclient.orbit.EventHandler;

/**
 * Calls one handler method through a MethodHandle. The handle comes from a lookup that the
 * factory creates in the method's class, so private handlers can be called too.
 */
public class LambdaListener implements IListener {
    private static final Method privateLookupInMethod;

    static {
        try {
            privateLookupInMethod = MethodHandles.class.getDeclaredMethod("privateLookupIn", Class.class, MethodHandles.Lookup.class);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Class<?> target;
    private final boolean isStatic;
    private final int priority;
    private final MethodHandle handle;

    /**
     * klass is the class the lookup is made in, normally the one declaring the method. object is
     * the instance the handle is bound to, and is ignored for static methods.
     */
    public LambdaListener(Factory factory, Class<?> klass, Object object, Method method) {
        if (method.getParameterCount() != 1) {
            throw new IllegalArgumentException("Event handler " + method + " must take exactly one parameter");
        }
        this.target = method.getParameterTypes()[0];
        this.isStatic = Modifier.isStatic(method.getModifiers());
        EventHandler annotation = method.getAnnotation(EventHandler.class);
        this.priority = annotation != null ? annotation.priority() : 0;

        try {
            MethodHandles.Lookup lookup = factory.create(privateLookupInMethod, klass);
            MethodHandle mh = lookup.unreflect(method);
            if (!isStatic) {
                mh = mh.bindTo(object);
            }
            this.handle = mh.asType(MethodType.methodType(void.class, Object.class));
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not create a lookup for " + klass.getName(), e.getCause() != null ? e.getCause() : e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not access event handler " + method, e);
        }
    }

    /**
     * An exception thrown by the handler propagates. A checked one is wrapped in a
     * RuntimeException.
     */
    @Override
    public void call(Object event) {
        try {
            handle.invokeExact(event);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public Class<?> getTarget() {
        return target;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    @Deprecated
    public boolean isStatic() {
        return isStatic;
    }

    /**
     * Creates the lookup used for the classes of one package. It is given the method
     * MethodHandles.privateLookupIn(Class, Lookup) and the class to look up in, so it can call it
     * with its own lookup.
     */
    public interface Factory {
        MethodHandles.Lookup create(Method lookupInMethod, Class<?> klass) throws InvocationTargetException, IllegalAccessException;
    }
}
