// Stand-in for Minecraft 1.20.4's LivingEntity, which can't be had here: it holds a stack in each hand.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }
}
