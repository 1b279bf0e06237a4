package me.norremex.hedgehogclient.event.impl;

import me.norremex.hedgehogclient.event.Cancellable;

public class KeyEvent extends Cancellable {
    /**
     * One shared instance is posted for every key. Read the fields during the call only.
     */
    private static final KeyEvent INSTANCE = new KeyEvent();

    public int key;
    public int modifiers;
    public KeyAction action;

    public static KeyEvent get(int key, int modifiers, KeyAction action) {
        INSTANCE.setCancelled(false);
        INSTANCE.key = key;
        INSTANCE.modifiers = modifiers;
        INSTANCE.action = action;
        return INSTANCE;
    }
}
