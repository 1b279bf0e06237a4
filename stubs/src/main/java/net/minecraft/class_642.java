// Stand-in for Minecraft 1.21.11's ServerInfo (intermediary class_642).
package net.minecraft;

public class class_642 {
    /** name. */
    public String field_3761;

    /**
     * Takes only a name; the game's ServerInfo also takes an address and a server type.
     */
    public class_642(String name) {
        this.field_3761 = name;
    }
}
