/*
 * Holds one constant key, identifier hedgehogclient:physical_cape with name main; the class cannot
 * be instantiated.
 */
package me.norremex.hedgehogclient.utils.cape;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

public final class CapeModelLayers {
	public static final class_5601 PHYSICAL_CAPE = new class_5601(class_2960.method_60655("hedgehogclient", "physical_cape"), "main");

	private CapeModelLayers() {
	}
}
