/*
 * Lets an event carry a cancelled flag; cancel() sets it true.
 */
package me.norremex.hedgehogclient.orbit;

public interface ICancellable {
    void setCancelled(boolean cancelled);

    default void cancel() {
        setCancelled(true);
    }

    boolean isCancelled();
}
