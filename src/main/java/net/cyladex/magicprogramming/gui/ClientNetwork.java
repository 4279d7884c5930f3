/*
 * Registers a client-side receiver for the mod's NBT packet identifier; its handler passes work to
 * the client thread through execute.
 */
package net.cyladex.magicprogramming.gui;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.cyladex.magicprogramming.MagicalProgrammingMod;

public class ClientNetwork {

    public static void init() {
        ClientPlayNetworking.registerGlobalReceiver(MagicalProgrammingMod.NBT_PACKET_ID, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
            });
        });
    }
}
