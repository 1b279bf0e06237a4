// Stand-in for Minecraft 1.21.11's NarrationMessageBuilder (intermediary class_6382).
package net.minecraft;

/**
 * Only put(part, text); Minecraft's also offers nextMessage.
 */
public interface class_6382 {
    /** put(part, text). */
    void method_37034(class_6381 part, class_2561 text);
}
