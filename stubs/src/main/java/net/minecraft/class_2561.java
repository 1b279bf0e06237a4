// Stand-in for Minecraft 1.21.11's Text (intermediary class_2561): a piece of chat/GUI text.
package net.minecraft;

public interface class_2561 {
    /** The plain string (brigadier's Message.getString, unmapped). */
    String getString();

    /** Text.of(string). */
    static class_2561 method_30163(String string) {
        return new class_5250(string);
    }

    /** Text.literal(string). */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** Text.translatable(key): there are no language files here, so the key is the text. */
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }
}
