/*
 * Renders a button tied to a module as a translucent rounded box inset 3 pixels on each side. An
 * ON/OFF badge on the right shows module.enabled, and the label sits on the left in the small
 * font. Instances come from the nested Builder, which defaults the size to 120x10 and applies the
 * tooltip after construction. A press hands this button to onPress. Narration goes through
 * narrationSupplier, which receives the parent's message as a supplier.
 */
package me.norremex.hedgehogclient.gui;

import java.awt.Color;
import java.util.function.Supplier;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_5250;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

public class ModuleButton extends class_4264 {
	public static final int DEFAULT_WIDTH_SMALL = 120;
	public static final int DEFAULT_WIDTH = 150;
	public static final int field_49479 = 200;
	public static final int DEFAULT_HEIGHT = 20;

	public static final int field_46856 = 8;

	/**
	 * The default narration returns the supplied message unchanged.
	 */
	protected static final NarrationSupplier DEFAULT_NARRATION_SUPPLIER = textSupplier -> textSupplier.get();
	protected final PressAction onPress;
	protected final NarrationSupplier narrationSupplier;
	protected final class_2960 texture;
	protected final me.norremex.hedgehogclient.modules.Module module;

	public static Builder builder(class_2561 message, PressAction onPress, class_2960 texture, me.norremex.hedgehogclient.modules.Module module) {
		return new Builder(message, onPress, texture, module);
	}

	protected ModuleButton(int x, int y, int width, int height, class_2561 message, PressAction onPress, NarrationSupplier narrationSupplier, @Nullable class_2960 texture, me.norremex.hedgehogclient.modules.Module module) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.narrationSupplier = narrationSupplier;
		this.texture = texture;
		this.module = module;
	}

	@Override
	protected class_5250 method_25360() {
		// The parent call is wrapped in a lambda so the supplier decides whether the default
		// message is built and used at all.
		return narrationSupplier.createNarrationMessage(() -> super.method_25360());
	}

	public void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}

	@Environment(EnvType.CLIENT)
	public interface PressAction {
		void onPress(ModuleButton button);
	}

	@Environment(EnvType.CLIENT)
	public interface NarrationSupplier {
		class_5250 createNarrationMessage(Supplier<class_5250> narrationMessageSupplier);
	}

	@Override
	public int method_46426() {
		// Together with the overrides below, this shifts the position by 3 and shrinks the size by
		// 6, so x 10 with width 120 becomes x 13 with width 114.
		return super.method_46426() + 3;
	}

	@Override
	public int method_46427() {
		return super.method_46427() + 3;
	}

	@Override
	public int method_25368() {
		return super.method_25368() - 6;
	}

	@Override
	public int method_25364() {
		return super.method_25364() - 6;
	}

	public void method_25306(class_11907 input) {
		onPress.onPress(this);
	}

	protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
		// The box fills exactly the inset area, with a lighter fill while method_49606() is true.
		RenderUtils.roundedFill(context,
				this.method_46426(), this.method_46427(),
				this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(),
				this.method_49606() ? new Color(30, 30, 30, 120) : new Color(20, 20, 20, 120),
				false, false, 3);

		boolean enabled = module.enabled;
		// Small material-style badge at right showing ON / OFF
		String badgeText = enabled ? "ON" : "OFF";
		Color badgeColor = enabled ? new Color(80, 200, 100, 220) : new Color(200, 70, 70, 220);
		float badgeTextWidth = HedgehogClient.frSmall.getStringWidth(badgeText);
		float badgeTextHeight = HedgehogClient.frSmall.getStringHeight(badgeText);
		// A negative padding makes the badge 2 pixels narrower and shorter than its text; a text
		// 12 wide gives a badgeW of 10.
		float padding = -1;
		int badgeW = Math.round(badgeTextWidth + padding * 2);
		int badgeH = Math.round(badgeTextHeight + padding * 2);
		// With padding -1, the badge ends 2 pixels before the inset right edge; a right edge of
		// 127 and a text width of 12 give badgeX 115 and a right end of 125.
		int badgeX = Math.round(this.method_46426() + this.method_25368() - badgeTextWidth - padding * 2 - 2);
		// The badge is centred vertically inside the inset height.
		int badgeY = Math.round(this.method_46427() + (this.method_25364() - badgeH) / 2f);
		// slightly transparent badge background
		RenderUtils.roundedFill(context, badgeX, badgeY, badgeX + badgeW, badgeY + badgeH, badgeColor, false, false, 3);
		HedgehogClient.frSmall.drawString(context, badgeText,
				badgeX + badgeW / 2f - HedgehogClient.frSmall.getStringWidth(badgeText) / 2f,
				badgeY + badgeH / 2f - HedgehogClient.frSmall.getStringHeight(badgeText) / 2f, 1f, 1f, 1f, 1f);

		this.drawMessage(context, class_310.method_1551().field_1772, 16777215);
	}

	public void drawMessage(class_332 context, class_327 textRenderer, int color) {
		this.drawCenteredText(context, this.texture, this.method_25369(), this.method_46426(), this.method_46427(), color);
	}

	public void drawCenteredText(class_332 context, class_2960 texture, class_2561 text, int x, int y, int color) {
		// The left inset is half the text height. The vertical position centres the text in the
		// inset height, which is halved with integer division before the float is subtracted.
		HedgehogClient.frSmall.drawString(context, text.getString(),
				x + HedgehogClient.frSmall.getStringHeight(text.getString()) / 2f,
				y + this.method_25364() / 2 - HedgehogClient.frSmall.getStringHeight(text.getString()) / 2f,
				1, 1, 1, 1);
	}

	@Environment(EnvType.CLIENT)
	public static class Builder {
		private final class_2561 message;
		private final PressAction onPress;
		private final class_2960 texture;
		private final me.norremex.hedgehogclient.modules.Module module;
		@Nullable
		private class_7919 tooltip;
		private int x;
		private int y;
		/**
		 * A builder that is given no size produces a 120x10 button.
		 */
		private int width = DEFAULT_WIDTH_SMALL;
		private int height = 10;
		private NarrationSupplier narrationSupplier = DEFAULT_NARRATION_SUPPLIER;

		public Builder(class_2561 message, PressAction onPress, class_2960 texture, me.norremex.hedgehogclient.modules.Module module) {
			this.message = message;
			this.onPress = onPress;
			this.texture = texture;
			this.module = module;
		}

		public Builder position(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder dimensions(int x, int y, int width, int height) {
			return this.position(x, y).size(width, height);
		}

		public Builder tooltip(@Nullable class_7919 tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Builder narrationSupplier(NarrationSupplier narrationSupplier) {
			this.narrationSupplier = narrationSupplier;
			return this;
		}

		public ModuleButton build() {
			ModuleButton buttonWidget = new ModuleButton(this.x, this.y, this.width, this.height, this.message, this.onPress, this.narrationSupplier, this.texture, this.module);
			// The tooltip is set after construction and may be null when tooltip(...) was never
			// called.
			buttonWidget.method_47400(this.tooltip);
			return buttonWidget;
		}
	}
}
