// Stand-in for Minecraft 1.20.4's ArrowEntity, which can't be had here: what the game would fly with are plain fields.
package net.minecraft;

public class class_1667 extends class_1297 {
    public class_1297 owner;
    public boolean critical;
    public double damage = 2.0;
    public byte pierceLevel;
    public int punch;

    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack) {
        position = new class_243(x, y, z);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public void method_7451(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public void method_7449(int punch) {
        this.punch = punch;
    }
}
