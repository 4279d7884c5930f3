// Stand-in for Minecraft 1.20.4's FireballEntity, which can't be had here: it keeps its owner and power.
package net.minecraft;

public class class_1674 extends class_1297 {
    public final class_1309 owner;
    public final int explosionPower;

    public class_1674(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ, int explosionPower) {
        this.owner = owner;
        this.explosionPower = explosionPower;
    }
}
