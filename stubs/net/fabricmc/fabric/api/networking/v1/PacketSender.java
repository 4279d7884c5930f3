// Stand-in for the Fabric API's PacketSender, which can't be had here.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
