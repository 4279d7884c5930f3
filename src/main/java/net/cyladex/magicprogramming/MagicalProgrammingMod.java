/*
 * Creates the wand item once and, when the mod initializes, registers it in the item registry
 * under magicprogramming:wand.
 */
package net.cyladex.magicprogramming;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MagicalProgrammingMod implements ModInitializer {
    public static final String MOD_ID = "magicprogramming";
    /**
     * Channel id on which the client side registers its packet receiver.
     */
    public static final class_2960 NBT_PACKET_ID = new class_2960(MOD_ID, "nbt");
    public static final class_1792 WAND = new WandItem(new class_1792.class_1793());

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "wand"), WAND);
    }
}
