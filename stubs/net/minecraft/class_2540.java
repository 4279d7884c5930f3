// Stand-in for Minecraft 1.20.4's PacketByteBuf, which can't be had here.
package net.minecraft;

public class class_2540 {
}
