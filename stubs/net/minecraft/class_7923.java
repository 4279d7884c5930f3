// Stand-in for Minecraft 1.20.4's Registries, which can't be had here.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
