/*
 * Plain holder that pairs a cosmetic's display name with its texture identifier and CosmeticType;
 * all fields are public and mutable.
 */
package me.norremex.hedgehogclient.cosmetic;

import net.minecraft.class_2960;

public class Cosmetic {
    public String name;
    public class_2960 texture;
    public CosmeticType type;
    public Cosmetic(String name, class_2960 texture, CosmeticType type) {
        this.name = name;
        this.texture = texture;
        this.type = type;
    }
}
