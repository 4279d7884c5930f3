/*
 * Runs spells end to end through SpellCaster for a player in a non-client world, then checks chat
 * lines, entity motion and spawned arrows and fireballs. Numbers print as doubles, omitted
 * arguments take defaults, and a call that cannot run gives null without stopping the spell. JUnit
 * makes a fresh instance per test, so chat and entity lists start empty.
 */
package net.cyladex.magicprogramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.cyladex.magicprogramming.interpreter.SpellCaster;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class MagicalProgrammingModTest {
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657();

    private List<String> cast(String spell) {
        // Returns the live chat list, holding every line printed so far in the test.
        new SpellCaster().Interpret(spell, world, player, class_1268.field_5808);
        return player.chat;
    }

    private static void assertVector(double x, double y, double z, class_243 vector) {
        assertEquals(x, vector.field_1352, 1e-9);
        assertEquals(y, vector.field_1351, 1e-9);
        assertEquals(z, vector.field_1350, 1e-9);
    }

    @Test
    void theWandCastsItsCodeOnTheServerOnly() {
        new MagicalProgrammingMod().onInitialize();
        class_1792 wand = class_7923.field_41178.entries.get(new class_2960("magicprogramming", "wand"));
        class_1799 stack = new class_1799(wand);
        stack.method_7948().method_10582("code", "print(1)");
        player.hands.put(class_1268.field_5808, stack);

        wand.method_7836(world, player, class_1268.field_5808);
        // The client world casts nothing, so a single "1.0" line appears.
        wand.method_7836(new class_1937(true), player, class_1268.field_5808);
        assertEquals(List.of("1.0"), player.chat);
    }

    @Test
    void theClientRegistersTheNbtPacketReceiver() {
        new MagicalProgrammingModClient().onInitializeClient();
        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(MagicalProgrammingMod.NBT_PACKET_ID));
    }

    @Test
    void printSaysEachKindOfValue() {
        assertEquals(List.of("2.0", "a b", "true", "(1.0, 2.0, 3.0)", "3.0", "null"),
                cast("print(2) print(\"a b\") print(true) print(vector(1, 2, 3)) print(add(1, 2)) print()"));
    }

    @Test
    void addTakesPositionalAndNamedAddendsWithZeroForMissingOnes() {
        // add(1) gives 1.0: the omitted addend2 counts as zero.
        assertEquals(List.of("3.0", "3.0", "1.0", "0.0"),
                cast("print(add(1, 2)) print(add(addend1: 1, addend2: 2)) print(add(1)) print(add())"));
    }

    @Test
    void multiplyvectorScalesAVector() {
        assertEquals(List.of("(2.0, 4.0, 6.0)"), cast("print(multiplyvector(vector(1, 2, 3), 2))"));
    }

    @Test
    void lookdirectionIsWhereTheEntityFaces() {
        player.yaw = 90;
        player.pitch = -30;
        // Yaw 90, pitch -30 give (-cos 30°, sin 30°, 0) = (-√3/2, 0.5, 0), added to a zero
        // velocity.
        cast("addforce(self, lookdirection(self))");
        assertVector(-Math.sqrt(3) / 2, 0.5, 0, player.method_18798());
    }

    @Test
    void positionEyepositionAndVelocityOfTheCaster() {
        player.position = new class_243(1, 0, 3);
        player.velocity = new class_243(0, 1, 0);
        // Eye position adds the eye height 1.62 to y.
        assertEquals(List.of("(1.0, 0.0, 3.0)", "(1.0, 1.62, 3.0)", "(0.0, 1.0, 0.0)"),
                cast("print(position(self)) print(eyeposition(self)) print(velocity(self))"));
    }

    @Test
    void addforceAddsToTheVelocityAndMarksItModified() {
        player.velocity = new class_243(0, 1, 0);
        cast("addforce(self, vector(1, 2, 3))");
        // (0, 1, 0) + (1, 2, 3) = (1, 3, 3): force adds, not replaces.
        assertVector(1, 3, 3, player.method_18798());
        // method_45319 only sums vectors, so the interpreter must set this flag itself.
        assertTrue(player.field_6037);
    }

    @Test
    void summonarrowSpawnsTheArrowItDescribes() {
        // Arguments run position, critical, damage, pierce, punch; the returned arrow is what
        // addforce pushes.
        cast("addforce(summonarrow(vector(1, 2, 3), true, 5, 2, 1), vector(0, 1, 0))");
        class_1667 arrow = (class_1667) world.entities.get(0);
        assertVector(1, 2, 3, arrow.method_19538());
        assertSame(player, arrow.owner);
        assertTrue(arrow.critical);
        assertEquals(5.0, arrow.damage);
        assertEquals(2, arrow.pierceLevel);
        assertEquals(1, arrow.punch);
        assertVector(0, 1, 0, arrow.method_18798());
    }

    @Test
    void summonfireballSpawnsAFireballOfThePowerGivenOrZero() {
        // Entities keep spawn order: index 0 has power 3, index 1 defaulted to 0.
        cast("summonfireball(3) summonfireball()");
        class_1674 fireball = (class_1674) world.entities.get(0);
        assertSame(player, fireball.owner);
        assertEquals(3, fireball.explosionPower);
        assertEquals(0, ((class_1674) world.entities.get(1)).explosionPower);
    }

    @Test
    void callsThatCannotRunAreNull() {
        assertEquals(List.of("null", "null"), cast("print(add(true, 1)) print(fly(1))"));
    }

    @Test
    void callsMissingAnEntityOrAPositionAreNull() {
        // velocity(entity: 1) gets a number, the rest no entity or position; all print null and no
        // arrow spawns.
        assertEquals(List.of("null", "null", "null", "null", "null", "null"), cast("print(lookdirection()) print(velocity(entity: 1)) "
                + "print(position()) print(eyeposition()) print(addforce(force: vector(1, 0, 0))) print(summonarrow(critical: true))"));
        assertTrue(world.entities.isEmpty());
    }

    @Test
    void unbalancedParenthesesCastNothing() {
        // The missing close parenthesis rejects the whole spell, even the complete print(1).
        assertEquals(List.of(), cast("print(1) print(2"));
    }

    @Test
    void commentsRunToTheEndOfTheLine() {
        // Only the rest of the line after # is skipped; print(3) runs.
        assertEquals(List.of("1.0", "3.0"), cast("print(1) # print(2)\nprint(3)"));
    }

    @Test
    void namedArgumentsComeInAnyOrderAndTheRestTakeDefaults() {
        // y defaults to 0.0, print's parameter is named argument, and print's extra second
        // argument is dropped.
        assertEquals(List.of("(1.0, 0.0, 3.0)", "a b", ""), cast("print(vector(z: 3, x: 1)) print(argument: \"a b\") print(\"\", \"x\")"));
    }
}
