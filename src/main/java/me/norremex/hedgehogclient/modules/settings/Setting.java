package me.norremex.hedgehogclient.modules.settings;

/**
 * Base of every module setting. The name is shown in the settings screen and is the key the
 * value is saved under, so it must be unique within a module.
 */
public class Setting {
    private final String name;

    public Setting(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Nothing hides a setting yet, so every setting is always listed.
     */
    public boolean isVisible() {
        return true;
    }
}
