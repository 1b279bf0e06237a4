/*
 * get returns one shared instance, so every tick posts the same event object.
 */
package me.norremex.hedgehogclient.event.impl;

import me.norremex.hedgehogclient.event.Cancellable;

public class TickEvent extends Cancellable {
    private static final TickEvent INSTANCE = new TickEvent();

    public static TickEvent get() {
        return INSTANCE;
    }
}
