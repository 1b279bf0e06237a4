/*
 * Draws a rounded filled rectangle with an optional opaque top bar carrying the client title and
 * an optional left bar that slides out when the mouse nears the panel's left edge. The slide state
 * lives in leftProgress, which render steps once per call, so the animation speed follows how
 * often render runs. x and y are package-visible so ModMenu can recentre the panel.
 */
package me.norremex.hedgehogclient.gui.modmenu;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_332;

public class Panel {

    int x,y,width,height;
    public Color color;

    /**
     * Slide amount of the left bar, moved by 0.1 per render call and kept near 0 to 1.
     */
    private float leftProgress = 0f;


    private boolean topBar, leftBar;

    public Panel(int x, int y, int width, int height, Color color, boolean topBar, boolean leftBar) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
        this.topBar = topBar;
        this.leftBar = leftBar;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        int leftbarWidth = 60;
        int topbarHeight = height / 8;

        // left bar slide-in progress
        if(RenderUtils.isHovered(mouseX,mouseY,x,y,leftbarWidth,height)) {
            // Grows only while the mouse is in the inner 30 pixels of the 60 pixel strip; in the
            // outer 30 it holds its value, and anywhere else it shrinks.
            if(RenderUtils.isHovered(mouseX,mouseY,x,y,leftbarWidth/2,height))
                if(leftProgress < 1f)
                    leftProgress+=0.1f;
        } else {
            if(leftProgress > 0f)
                leftProgress-=0.1f;
        }

        // panel
        RenderUtils.roundedFill(context, x,y,x + width, y + height, color, false, false, 3);

        // left bar
        if(leftBar)
            RenderUtils.roundedFill(context, x,y,(int) (x + leftbarWidth * leftProgress), y + height, color, true, false, 3);

        // top bar
        if(topBar) {
            // Uses the panel colour at full alpha; for height 225 the bar is 28 tall.
            RenderUtils.roundedFill(context, x,y,x + width, y + topbarHeight, new Color(color.getRed(), color.getGreen(), color.getBlue(), 255), true, false, 3);
            // The title is skipped until frBig is set; it sits at y + 9 for a 28 pixel bar.
            if(HedgehogClient.frBig != null)
                HedgehogClient.frBig.drawString(context, "HEDGEHOG CLIENT", x + 5, y + (topbarHeight/2) - 5, 1, 1, 1, 1);
        }
    }
}
