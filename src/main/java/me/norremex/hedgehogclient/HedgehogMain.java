/*
 * Fabric common initializer whose onInitialize is empty; setup happens in HedgehogClient.
 */
package me.norremex.hedgehogclient;

import net.fabricmc.api.ModInitializer;

public class HedgehogMain implements ModInitializer {
    public void onInitialize() {
    }
}
