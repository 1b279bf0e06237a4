/*
 * Defines the Hurtcam module, whose three public settings (two on/off toggles and one numeric
 * value) are built as fields and registered with the module in its constructor.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;

public class Hurtcam extends Module {
    public BooleanSetting disableHurtCam = new BooleanSetting("Disable Hurtcam", true);
    public NumberSetting hurtcamIntensity = new NumberSetting("Hurtcam Intensity", 0, 2, 0.01, 1);
    public BooleanSetting oldCam = new BooleanSetting("Old Cam", false);

    public Hurtcam() {
        super("Hurtcam", "Disables the camera-shake when you get hit", 0, 0, false, 0, 0, null);
        // Field initializers run after super() returns, so all three settings already exist when
        // they are registered here.
        this.addSettings(disableHurtCam, hurtcamIntensity, oldCam);
    }
}
