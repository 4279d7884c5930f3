// Stand-in for Minecraft 1.20.4's ItemStack, which can't be had here: it holds its NBT alone.
package net.minecraft;

public class class_1799 {
    private class_2487 nbt;

    public class_1799(class_1792 item) {
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }
}
