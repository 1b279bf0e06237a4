/*
 * Holds the cosmetic catalogue and the player's choice. The constructor fills the list with four
 * CLOAK entries under the hedgehogclient namespace, then sorts it by name. selectedCloak starts as
 * null and cloakPhysics starts as false.
 */
package me.norremex.hedgehogclient.cosmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.minecraft.class_2960;

public class CosmeticManager {
    public Cosmetic selectedCloak;
    public boolean cloakPhysics = false;
    public ArrayList<Cosmetic> cosmetics;

    public CosmeticManager() {
        this.cosmetics = new ArrayList<>();
        this.cosmetics.add(new Cosmetic("YouTube", class_2960.method_60655("hedgehogclient", "cosmetics/cloaks/youtube.png"), CosmeticType.CLOAK));
        this.cosmetics.add(new Cosmetic("Yin Yang", class_2960.method_60655("hedgehogclient", "cosmetics/cloaks/yinyang.png"), CosmeticType.CLOAK));
        this.cosmetics.add(new Cosmetic("Gangster", class_2960.method_60655("hedgehogclient", "cosmetics/cloaks/gangsterhedgehog.png"), CosmeticType.CLOAK));
        this.cosmetics.add(new Cosmetic("Hedgehog Client", class_2960.method_60655("hedgehogclient", "cosmetics/cloaks/hedgehogclient.png"), CosmeticType.CLOAK));
        // String.compareTo is case-sensitive and compares character codes, so "Gangster" comes
        // before "Hedgehog Client", and "Yin Yang" comes before names starting "Yo" because i is
        // below o.
        Collections.sort(cosmetics, new Comparator<Cosmetic>() {
            @Override
            public int compare(Cosmetic o1, Cosmetic o2) {
                return o1.name.compareTo(o2.name);
            }
        });
    }
}
