/*
 * On client start-up, sets up client networking, which registers the receiver for the NBT packet
 * channel.
 */
package net.cyladex.magicprogramming;

import net.cyladex.magicprogramming.gui.ClientNetwork;
import net.fabricmc.api.ClientModInitializer;

public class MagicalProgrammingModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientNetwork.init();
    }
}
