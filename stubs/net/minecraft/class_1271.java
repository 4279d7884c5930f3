// Stand-in for Minecraft 1.20.4's TypedActionResult, which can't be had here.
package net.minecraft;

public class class_1271<T> {
    public final T value;

    private class_1271(T value) {
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(value);
    }
}
