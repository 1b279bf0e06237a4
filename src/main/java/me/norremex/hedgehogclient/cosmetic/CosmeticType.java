/*
 * Cosmetic kinds; CosmeticManager creates only CLOAK entries.
 */
package me.norremex.hedgehogclient.cosmetic;

public enum CosmeticType {
    CLOAK,
    WINGS,
    BANDANNA
}
