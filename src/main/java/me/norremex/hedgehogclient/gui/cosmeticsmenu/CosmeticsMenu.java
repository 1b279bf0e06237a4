package me.norremex.hedgehogclient.gui.cosmeticsmenu;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.cosmetic.Cosmetic;
import me.norremex.hedgehogclient.cosmetic.CosmeticType;
import me.norremex.hedgehogclient.gui.Checkbox;
import me.norremex.hedgehogclient.gui.CloakButton;
import me.norremex.hedgehogclient.gui.modmenu.Panel;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Screen where the player can choose a cloak, with a live player preview in a 96px strip at the
 * right edge.
 */
public class CosmeticsMenu extends class_437 {

    Panel panel;
    
    private static final int MENU_WIDTH = 350;
    private static final int MENU_HEIGHT = 225;
    private int menuX;
    private int menuY;

    public CosmeticsMenu() {
        super(class_2561.method_30163("Cosmetics Menu"));
    }

    @Override
    protected void method_25426() {
        // This centers the fixed 350x225 menu on the screen.
        this.menuX = this.field_22789 / 2 - MENU_WIDTH / 2;
        this.menuY = this.field_22790 / 2 - MENU_HEIGHT / 2;

        this.panel = new Panel(this.menuX, this.menuY, MENU_WIDTH, MENU_HEIGHT, new Color(30, 30, 30, 200), false, false);
        // The checkbox sits inside the preview strip, 24px above the bottom of the menu.
        this.method_37063(Checkbox.builder(class_2561.method_30163("Cloak Physics"), class_310.method_1551().field_1772).callback(new Checkbox.Callback() {
			@Override
			public void onValueChange(Checkbox checkbox, boolean checked) {
				HedgehogClient.cosmeticManager.cloakPhysics = checked;
			}
		}).checked(HedgehogClient.cosmeticManager.cloakPhysics).pos(this.menuX + MENU_WIDTH - 96, this.menuY + MENU_HEIGHT - 24).build());

        int index = 0;
        for (Cosmetic cosmetic : HedgehogClient.cosmeticManager.cosmetics) {
        	// Only cloaks get buttons. The index counts cloaks alone, so there are no gaps between
        	// buttons.
        	if (cosmetic.type != CosmeticType.CLOAK) continue;
        	
	        // Each button is 40x64px with 20px between buttons, four to a row: index 0 starts at
	        // menuX + 15, index 1 at menuX + 75, index 4 on the next row.
	        this.method_37063(new CloakButton(
	                this.menuX + 15 + (index % 4 * (40 + 20)), 
	                this.menuY + 20 + index / 4 * (64 + 20),
	                40, 64, 
	                class_2561.method_30163(""), 
	                button -> HedgehogClient.cosmeticManager.selectedCloak = cosmetic,
	                textSupplier -> textSupplier.get(),
	                cosmetic.texture));
	        
	        index++;
        }

        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw the panel and the player preview background on the right
        panel.render(context, mouseX, mouseY, delta);
        
        // The preview background uses the panel's color and spans the full menu height.
        RenderUtils.roundedFill(context, this.menuX + MENU_WIDTH - 96, this.menuY, this.menuX + MENU_WIDTH, this.menuY + MENU_HEIGHT, panel.color, false, false, 3);

        renderEntity(context, class_310.method_1551().field_1724, 48, 60);

        // The base render runs last, so the added buttons and checkbox draw over the panel and
        // preview.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Left empty so nothing is drawn behind the menu.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No default background
    }

    /**
     * Renders a player entity 3D model in the preview box on the right of the menu.
     * 
     * @param context DrawContext
     * @param target Entity to render
     * @param size Size of the model
     * @param yOffset Y offset of the model
     */
    private void renderEntity(class_332 context, class_1657 target, int size, int yOffset) {
    	// There is no player to show when none is loaded.
    	if (target == null) return;

        int boxX1 = menuX + MENU_WIDTH - 96;
        // The preview box is moved up by yOffset while keeping the height of the menu.
        int boxY1 = menuY - yOffset;
        int boxX2 = menuX + MENU_WIDTH;
        int boxY2 = menuY + MENU_HEIGHT - yOffset;

        RenderUtils.drawEntity(context, boxX1, boxY1, boxX2, boxY2, size, 1.0F, 180.0f, 0.0f, target);
    }
}
