// Stand-in for Minecraft 1.20.4's TypedActionResult, which can't be had here: nothing here reads what it holds.
package net.minecraft;

public class class_1271<T> {
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>();
    }
}
