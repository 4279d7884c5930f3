// Stand-in for Minecraft 1.20.4's Identifier, which can't be had here.
package net.minecraft;

public record class_2960(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
