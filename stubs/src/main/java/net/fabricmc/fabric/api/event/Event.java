// Stand-in for Fabric API's Event: keeps its listeners; its invoker calls each of them in order.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** invokerFactory builds, from the live listener list, the one listener that calls them all. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        // A null listener is accepted here; Fabric API rejects it.
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
