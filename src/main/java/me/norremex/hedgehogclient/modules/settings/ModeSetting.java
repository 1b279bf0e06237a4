package me.norremex.hedgehogclient.modules.settings;

import java.util.List;

public class ModeSetting extends Setting {
    private final List<String> modes;
    private String mode;

    public ModeSetting(String name, String defaultMode, String... modes) {
        super(name);
        this.modes = List.of(modes);
        this.mode = defaultMode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * A mode that is not in the list is ignored, so the current mode stays.
     */
    public void setMode(String mode) {
        if (modes.contains(mode)) {
            this.mode = mode;
        }
    }

    public boolean isMode(String mode) {
        return this.mode.equals(mode);
    }

    /**
     * Unmodifiable, in the order given to the constructor.
     */
    public List<String> getModes() {
        return modes;
    }

    /**
     * Moves to the next mode, wrapping from the last back to the first.
     */
    public void cycle() {
        int index = modes.indexOf(mode);
        mode = modes.get((index + 1) % modes.size());
    }
}
