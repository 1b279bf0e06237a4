/*
 * Declares an event bus that takes listeners from objects, classes or IListener instances and
 * posts events, returning type T, with a separate overload for ICancellable events.
 */
package me.norremex.hedgehogclient.orbit;

import me.norremex.hedgehogclient.orbit.listeners.IListener;
import me.norremex.hedgehogclient.orbit.listeners.LambdaListener;

public interface IEventBus {
    void registerLambdaFactory(String lambdaFactoryClassName, LambdaListener.Factory factory);

    boolean isListening(Class<?> eventClass);

    <T> T post(T event);

    <T extends ICancellable> T post(T event);

    void subscribe(Object object);

    void subscribe(Class<?> klass);

    void subscribe(IListener listener);

    void unsubscribe(Object object);

    void unsubscribe(Class<?> klass);

    void unsubscribe(IListener listener);
}
