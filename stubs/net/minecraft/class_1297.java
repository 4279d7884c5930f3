// Stand-in for Minecraft 1.20.4's Entity, which can't be had here: its place, turn and motion are plain fields.
package net.minecraft;

public class class_1297 {
    public float yaw;
    public float pitch;
    public double eyeHeight;
    public class_243 position = new class_243(0, 0, 0);
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6037;

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_243 method_19538() {
        return position;
    }

    public class_243 method_33571() {
        return new class_243(position.field_1352, position.field_1351 + eyeHeight, position.field_1350);
    }

    /**
     * Only sums the vectors; the game's addVelocity also sets its velocityDirty flag.
     */
    public void method_45319(class_243 velocity) {
        this.velocity = new class_243(this.velocity.field_1352 + velocity.field_1352, this.velocity.field_1351 + velocity.field_1351, this.velocity.field_1350 + velocity.field_1350);
    }
}
