/*
 * Swaps in replacement option objects when the options class returns its gamma or FOV option and a
 * matching module is active. Each injection looks its module up by name on every call, so a
 * missing module or one of another type leaves the game's own option in place.
 */
package me.norremex.hedgehogclient.mixin;

import com.mojang.serialization.Codec;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.impl.Fullbright;
import me.norremex.hedgehogclient.modules.impl.Zoom;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_315.class)
public class OptionsMixin {
	/**
	 * Fullbright yields a fresh gamma option holding 1000, with an empty change callback.
	 */
	@Inject(
		method = "method_42473",
		at = @At("RETURN"),
		cancellable = true
	)
	public void getGamma(CallbackInfoReturnable<class_7172<Double>> cir) {
		Module mod = HedgehogClient.moduleManager.getModule("Fullbright");

		if (mod instanceof Fullbright fb)
			if (fb.enabled) cir.setReturnValue(new class_7172<>("options.gamma", class_7172.method_42399(), (optionText, value) -> class_2561.method_43470("Brightness: Fullbright"), class_7172.class_7177.field_37875, 1000D , value -> {}));
	}

	@Inject(
		method = "method_41808",
		at = @At("RETURN"),
		cancellable = true
	)
	public void getFov(CallbackInfoReturnable<class_7172<Integer>> cir) {
		Module mod = HedgehogClient.moduleManager.getModule("Zoom");

		// Only while Zoom is enabled and zoomed, the FOV option is replaced, starting at 20; its
		// codec turns a stored double d into degrees as d * 40 + 70, so 0.5 gives 90, and back as
		// (degrees - 70) / 40.
		if (mod instanceof Zoom zoom)
			if (zoom.enabled && zoom.zoomed) cir.setReturnValue(new class_7172<>(
				"options.fov",
				class_7172.method_42399(),
				(optionText, value) -> class_2561.method_43470("FOV: Zoomed in"),
				new class_7172.class_7174(30, 110),
				Codec.DOUBLE.xmap(
					value -> (int) (value * 40.0 + 70.0),
					value -> (value - 70.0) / 40.0
				),
				20,
				value -> {}
			));
	}
}
