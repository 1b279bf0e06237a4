package me.norremex.hedgehogclient.mixin;

import com.mojang.serialization.Codec;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.impl.Fullbright;
import me.norremex.hedgehogclient.modules.impl.Zoom;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Options.class)
public class OptionsMixin {
	/**
	 * While Fullbright is enabled, gamma returns a new option fixed at 1000. It is built fresh on
	 * every call with a no-op update callback, so the player's saved brightness is untouched and
	 * comes back when the module is off.
	 */
	@Inject(
		method = "gamma",
		at = @At("RETURN"),
		cancellable = true
	)
	public void getGamma(CallbackInfoReturnable<OptionInstance<Double>> cir) {
		Module mod = HedgehogClient.moduleManager.getModule("Fullbright");

		if (mod instanceof Fullbright fb)
			if (fb.enabled) cir.setReturnValue(new OptionInstance<>("options.gamma", OptionInstance.noTooltip(), (optionText, value) -> Component.literal("Brightness: Fullbright"), OptionInstance.UnitDouble.INSTANCE, 1000D , value -> {}));
	}

	/**
	 * While zoomed, fov returns a new option fixed at 20. The codec maps a stored double d to
	 * d*40+70, so 0.0 gives 70, 1.0 gives 110 and -1.0 gives 30. The reverse maps 110 to
	 * (110-70)/40 = 1.0.
	 */
	@Inject(
		method = "fov",
		at = @At("RETURN"),
		cancellable = true
	)
	public void getFov(CallbackInfoReturnable<OptionInstance<Integer>> cir) {
		Module mod = HedgehogClient.moduleManager.getModule("Zoom");

		if (mod instanceof Zoom zoom)
			if (zoom.enabled && zoom.zoomed) cir.setReturnValue(new OptionInstance<>(
				"options.fov",
				OptionInstance.noTooltip(),
				(optionText, value) -> Component.literal("FOV: Zoomed in"),
				new OptionInstance.IntRange(30, 110),
				Codec.DOUBLE.xmap(
					value -> (int) (value * 40.0 + 70.0),
					value -> ((double)value.intValue() - 70.0) / 40.0
				),
				20,
				value -> {}
			));
	}
}
