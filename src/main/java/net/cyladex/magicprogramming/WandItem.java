package net.cyladex.magicprogramming;

import net.cyladex.magicprogramming.interpreter.SpellCaster;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

// The wand: a right click casts the spell stored under the NBT key "code" of the stack.
public class WandItem extends class_1792 {
    public WandItem(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            new SpellCaster().Interpret(stack.method_7948().method_10558("code"), world, user, hand);
        }
        return class_1271.method_22427(stack);
    }
}
