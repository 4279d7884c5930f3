// Stand-in for Minecraft 1.20.4's ClientPlayNetworkHandler, which can't be had here.
package net.minecraft;

public class class_634 {
}
