// Stand-in for Minecraft 1.21.11's ItemStack (intermediary class_1799): an item with its damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0, 0);

    private final String item;
    private final int damage;
    private final int maxDamage;

    public class_1799(String item, int damage, int maxDamage) {
        this.item = item;
        this.damage = damage;
        this.maxDamage = maxDamage;
    }

    public String item() {
        return item;
    }

    /** isEmpty(). */
    public boolean method_7960() {
        // Only the item decides emptiness here; a Minecraft stack is also empty at count zero.
        return "air".equals(item);
    }

    /** isDamageable(). */
    public boolean method_7963() {
        return maxDamage > 0;
    }

    /** getMaxDamage(). */
    public int method_7936() {
        return maxDamage;
    }

    /** getDamage(). */
    public int method_7919() {
        return damage;
    }

    /** isItemBarVisible(): a damaged damageable item. */
    public boolean method_7986() {
        return method_7963() && damage > 0;
    }
}
