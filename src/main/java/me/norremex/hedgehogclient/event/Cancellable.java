package me.norremex.hedgehogclient.event;

import me.norremex.hedgehogclient.orbit.ICancellable;

/**
 * Base for events a listener can cancel. The bus clears the flag before each post.
 */
public class Cancellable implements ICancellable {
    private boolean cancelled = false;

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
