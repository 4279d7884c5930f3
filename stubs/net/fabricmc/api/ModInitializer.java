// Stand-in for the Fabric loader's ModInitializer, which can't be had here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
