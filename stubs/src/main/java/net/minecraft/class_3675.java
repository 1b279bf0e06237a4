// Stand-in for Minecraft 1.21.11's InputUtil (intermediary class_3675): input types and keys.
package net.minecraft;

public class class_3675 {
    /** InputUtil.Type: KEYSYM (keyboard) and MOUSE. */
    public enum class_307 {
        field_1668,
        field_1672;

        /** createFromCode(code): the key of this type with that code. */
        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    /** InputUtil.Key: an input type and a code (a GLFW key or a mouse button). */
    public record class_306(class_307 type, int code) {
        /** getCode(). */
        public int method_1444() {
            return code;
        }
    }
}
