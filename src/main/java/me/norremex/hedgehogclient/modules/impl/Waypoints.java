/*
 * Registers a module whose only state is a public scale setting; it has no tick, render or key
 * handling of its own.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.modules.settings.NumberSetting;

public class Waypoints extends me.norremex.hedgehogclient.modules.Module {
    public NumberSetting scale = new NumberSetting("Scale", 0.1, 5, 0.1, 1);

    public Waypoints() {
        super("Waypoints", "Shows waypoints at locations", 0, 0, false, 0, 0, null);
        addSettings(scale);
    }
}
