/*
 * Declares a listener invoked with events, exposing its target class and priority.
 */
package me.norremex.hedgehogclient.orbit.listeners;

public interface IListener {
    void call(Object event);

    Class<?> getTarget();

    int getPriority();

    @Deprecated
    boolean isStatic();
}
