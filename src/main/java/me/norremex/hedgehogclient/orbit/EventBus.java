package me.norremex.hedgehogclient.orbit;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.norremex.hedgehogclient.orbit.listeners.IListener;
import me.norremex.hedgehogclient.orbit.listeners.LambdaListener;

/**
 * Delivers each posted event to the listeners registered for its exact class, highest priority
 * first. The lists are copy-on-write, so a listener may subscribe or unsubscribe during a post;
 * the post in progress keeps the list it started with.
 */
public class EventBus implements IEventBus {
    private final Map<Class<?>, List<IListener>> listenerMap = new ConcurrentHashMap<>();
    /**
     * The listeners each subscribe(Object) and subscribe(Class) created, kept by identity so that
     * the matching unsubscribe removes exactly those.
     */
    private final Map<Object, List<IListener>> objectListeners = new IdentityHashMap<>();
    private final Map<Class<?>, List<IListener>> staticListeners = new IdentityHashMap<>();
    private final List<FactoryEntry> lambdaFactories = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();

    /**
     * Registering the same prefix again replaces its factory. When several prefixes match a class,
     * the longest wins.
     */
    @Override
    public void registerLambdaFactory(String lambdaFactoryClassName, LambdaListener.Factory factory) {
        synchronized (lock) {
            lambdaFactories.removeIf(entry -> entry.prefix.equals(lambdaFactoryClassName));
            lambdaFactories.add(new FactoryEntry(lambdaFactoryClassName, factory));
        }
    }

    @Override
    public boolean isListening(Class<?> eventClass) {
        List<IListener> listeners = listenerMap.get(eventClass);
        return listeners != null && !listeners.isEmpty();
    }

    /**
     * A cancellable event given through this overload is still handled as one.
     */
    @Override
    public <T> T post(T event) {
        if (event instanceof ICancellable cancellable) {
            postCancellable(cancellable);
            return event;
        }

        List<IListener> listeners = listenerMap.get(event.getClass());
        if (listeners != null) {
            for (IListener listener : listeners) {
                listener.call(event);
            }
        }
        return event;
    }

    /**
     * Clears the cancelled flag first, then stops right after the listener that cancels.
     */
    @Override
    public <T extends ICancellable> T post(T event) {
        postCancellable(event);
        return event;
    }

    private void postCancellable(ICancellable event) {
        event.setCancelled(false);
        List<IListener> listeners = listenerMap.get(event.getClass());
        if (listeners == null) return;
        for (IListener listener : listeners) {
            listener.call(event);
            if (event.isCancelled()) break;
        }
    }

    /**
     * Takes the non-static @EventHandler methods of the object's class and its superclasses.
     * Subscribing the same object twice does nothing.
     */
    @Override
    public void subscribe(Object object) {
        synchronized (lock) {
            if (objectListeners.containsKey(object)) return;
            List<IListener> listeners = createListeners(object.getClass(), object, false);
            if (listeners.isEmpty()) return;
            objectListeners.put(object, listeners);
            for (IListener listener : listeners) insert(listener);
        }
    }

    /**
     * Takes the static @EventHandler methods declared in the class.
     */
    @Override
    public void subscribe(Class<?> klass) {
        synchronized (lock) {
            if (staticListeners.containsKey(klass)) return;
            List<IListener> listeners = createListeners(klass, null, true);
            if (listeners.isEmpty()) return;
            staticListeners.put(klass, listeners);
            for (IListener listener : listeners) insert(listener);
        }
    }

    @Override
    public void subscribe(IListener listener) {
        synchronized (lock) {
            List<IListener> listeners = listenerMap.get(listener.getTarget());
            if (listeners != null && listeners.contains(listener)) return;
            insert(listener);
        }
    }

    @Override
    public void unsubscribe(Object object) {
        synchronized (lock) {
            List<IListener> listeners = objectListeners.remove(object);
            if (listeners != null) {
                for (IListener listener : listeners) remove(listener);
            }
        }
    }

    @Override
    public void unsubscribe(Class<?> klass) {
        synchronized (lock) {
            List<IListener> listeners = staticListeners.remove(klass);
            if (listeners != null) {
                for (IListener listener : listeners) remove(listener);
            }
        }
    }

    @Override
    public void unsubscribe(IListener listener) {
        synchronized (lock) {
            remove(listener);
        }
    }

    /**
     * Goes after every listener of the same or higher priority, so equal priorities keep their
     * subscription order.
     */
    private void insert(IListener listener) {
        List<IListener> listeners = listenerMap.computeIfAbsent(listener.getTarget(), k -> new CopyOnWriteArrayList<>());
        int index = 0;
        while (index < listeners.size() && listeners.get(index).getPriority() >= listener.getPriority()) {
            index++;
        }
        listeners.add(index, listener);
    }

    private void remove(IListener listener) {
        List<IListener> listeners = listenerMap.get(listener.getTarget());
        if (listeners == null) return;
        // Removed by identity, so an equal but distinct listener stays.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Builds every listener before any is added, so a failure leaves the bus unchanged. An
     * overridden handler is taken once, from the most derived class that annotates it.
     */
    private List<IListener> createListeners(Class<?> klass, Object object, boolean statics) {
        List<IListener> listeners = new ArrayList<>();
        Set<String> seen = new HashSet<>();

        for (Class<?> c = klass; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!isHandler(method, statics)) continue;
                if (!Modifier.isPrivate(method.getModifiers())) {
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    if (!seen.add(signature)) continue;
                }
                Class<?> declaring = method.getDeclaringClass();
                listeners.add(new LambdaListener(getFactory(declaring), declaring, object, method));
            }
        }
        return listeners;
    }

    private static boolean isHandler(Method method, boolean statics) {
        return method.isAnnotationPresent(EventHandler.class)
                && Modifier.isStatic(method.getModifiers()) == statics
                && method.getParameterCount() == 1
                && !method.isBridge()
                && !method.isSynthetic();
    }

    private LambdaListener.Factory getFactory(Class<?> klass) {
        String name = klass.getName();
        FactoryEntry best = null;
        for (FactoryEntry entry : lambdaFactories) {
            if (name.startsWith(entry.prefix) && (best == null || entry.prefix.length() > best.prefix.length())) {
                best = entry;
            }
        }
        if (best == null) {
            throw new IllegalStateException("No lambda factory registered for " + name
                    + ". Call registerLambdaFactory with its package before subscribing it.");
        }
        return best.factory;
    }

    private record FactoryEntry(String prefix, LambdaListener.Factory factory) {
    }
}
