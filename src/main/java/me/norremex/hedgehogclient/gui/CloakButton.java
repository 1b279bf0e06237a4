/*
 * Draws a cloak button: the inherited button is drawn first, then the cloak texture stored in
 * capeTexture is drawn over it. Labels use the large HedgehogClient font, and a label wider than
 * its space slides back and forth instead of being cut.
 */
package me.norremex.hedgehogclient.gui;

import me.norremex.hedgehogclient.HedgehogClient;

import net.minecraft.class_10799;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class CloakButton extends Button {
	// Default cloak texture dimensions
	private static final int CLOAK_TEXTURE_WIDTH = 1024;
	/**
	 * The draw call passes these two values as the texture's full size, and passes half the height
	 * (256) together with 160 as the region size.
	 */
	private static final int CLOAK_TEXTURE_HEIGHT = 512;

	private final class_2960 capeTexture;

	public CloakButton(int x, int y, int width, int height, class_2561 message, Button.PressAction onPress,
			Button.NarrationSupplier narrationSupplier, class_2960 texture) {
		// The constructor passes null for the parent's texture argument and keeps the cloak
		// texture in its own field.
		super(x, y, width, height, message, onPress, narrationSupplier, null);
		this.capeTexture = texture;
	}

	@Override
	public void renderExtra(class_332 context, int mouseX, int mouseY) {
		// The parent's extras are drawn first so that the cloak image is layered on top of them.
		super.renderExtra(context, mouseX, mouseY);

		// Draw the cape texture over the button
		context.method_25302(
				class_10799.field_56883,
				capeTexture,
				method_46426(),
				method_46427(),
				16.0F,
				16.0F,
				field_22758,
				field_22759,
				160,
				CLOAK_TEXTURE_HEIGHT / 2,
				CLOAK_TEXTURE_WIDTH,
				CLOAK_TEXTURE_HEIGHT);
	}

	/**
	 * Draws the text with the large HedgehogClient font, scrolling it back and
	 * forth when it is wider than the available space.
	 */
	@Override
	public void drawScrollableText(class_332 context, class_327 textRenderer, class_2960 texture, class_2561 text,
			int centerX, int startX, int startY, int endX, int endY, int color) {
		int textWidth = textRenderer.method_27525(text);

		// This centres the big font's height between startY and endY, then moves it down one
		// pixel; for example, startY 0, endY 20 and a height of 8 give 7.
		int textY = (int) ((startY + endY - HedgehogClient.frBig.getStringHeight("s")) / 2.0F + 1.0F);
		int availableWidth = endX - startX;

		if (textWidth > availableWidth) {
			int overflow = textWidth - availableWidth;
			double time = class_156.method_658() / 1000.0;
			// A wider overflow gives a longer period, but never less than 3, so a small overflow
			// does not jitter.
			double period = Math.max(overflow * 0.5, 3.0);
			// The cosine runs from -1 to 1, and the sine of a quarter-turn times it stays in -1..1
			// but flattens at the ends. Mapping that to 0..1 makes the scroll pause at each edge.
			// A phase of 0.5 with an overflow of 40 gives an offset of 20.
			double phase = Math.sin(Math.PI / 2 * Math.cos(2 * Math.PI * time / period)) / 2.0 + 0.5;
			double offset = class_3532.method_16436(phase, 0, overflow);

			context.method_44379(startX, startY, endX, endY);
			HedgehogClient.frBig.drawString(context, text.getString(), startX - (int) offset, textY, 1.0F, 1.0F, 1.0F, 1.0F);
			context.method_44380();
		} else {
			// When the text fits, its centre is clamped so the text stays between startX and endX.
			int clampedX = class_3532.method_15340(centerX, startX + textWidth / 2, endX - textWidth / 2);
			HedgehogClient.frBig.drawString(context, text.getString(), clampedX - HedgehogClient.frBig.getStringWidth(text.getString()) / 2.0F, textY, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
