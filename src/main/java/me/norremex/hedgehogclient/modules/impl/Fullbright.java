/*
 * Declares the Fullbright module, which passes only its name, description and fixed constant
 * arguments to Module and registers no settings.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.modules.Module;

public class Fullbright extends Module {
    public Fullbright() {
        super("Fullbright", "Makes you see everything", 0, 0, false, 0, 0, null);
    }
}
