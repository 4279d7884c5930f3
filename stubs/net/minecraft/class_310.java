// Stand-in for Minecraft 1.20.4's MinecraftClient, which can't be had here: it runs a task at once.
package net.minecraft;

public class class_310 {
    public void execute(Runnable task) {
        task.run();
    }
}
