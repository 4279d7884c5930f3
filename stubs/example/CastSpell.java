// The example, not part of the mod: it plays the game's part, which can't be had here. It loads the mod as the
// Fabric loader does, gives a player a wand whose NBT "code" is the spell on the command line (as
// /give @s magicprogramming:wand{code:"..."} does), uses it as a right click does, and prints what came of it.
package example;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class CastSpell {
    public static void main(String[] args) throws Exception {
        String modJson = new String(CastSpell.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        for (String entrypoint : new String[] {"main", "client"}) {
            Matcher matcher = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
            matcher.find();
            Object initializer = Class.forName(matcher.group(1)).getDeclaredConstructor().newInstance();
            if (initializer instanceof ModInitializer mod) {
                mod.onInitialize();
            } else {
                ((ClientModInitializer) initializer).onInitializeClient();
            }
        }

        class_1792 wand = class_7923.field_41178.entries.get(new class_2960("magicprogramming", "wand"));
        class_1799 stack = new class_1799(wand);
        stack.method_7948().method_10582("code", String.join(" ", args));
        class_1937 world = new class_1937(false);
        class_1657 player = new class_1657();
        player.hands.put(class_1268.field_5808, stack);
        wand.method_7836(world, player, class_1268.field_5808);

        for (String message : player.chat) {
            System.out.println("chat: " + message);
        }
        for (class_1297 entity : world.entities) {
            if (entity instanceof class_1667 arrow) {
                System.out.println("arrow at " + arrow.method_19538() + ", owner " + (arrow.owner == player ? "the player" : arrow.owner)
                        + ", critical " + arrow.critical + ", damage " + arrow.damage + ", pierce " + arrow.pierceLevel + ", punch " + arrow.punch);
            } else if (entity instanceof class_1674 fireball) {
                System.out.println("fireball, owner " + (fireball.owner == player ? "the player" : fireball.owner) + ", power " + fireball.explosionPower);
            }
        }
        System.out.println("player's velocity: " + player.method_18798());
    }
}
