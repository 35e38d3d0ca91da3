package net.minecraft;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/**
 * Stand-in for Minecraft's client (intermediary class_310): one instance, a client thread for execute,
 * and, once it has joined a world, the HUD and the server player it plays as.
 */
public class class_310 {
    private static final class_310 INSTANCE = new Minecraft();
    private final Executor thread = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task, "Render thread");
        t.setDaemon(true);
        return t;
    });
    public class_329 field_1705;
    public volatile class_3222 serverPlayer;

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { thread.execute(task); }

    public void join(class_3222 player) {
        field_1705 = new Gui();
        serverPlayer = player;
    }
}
