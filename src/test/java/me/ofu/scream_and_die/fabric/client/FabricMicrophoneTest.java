/*
 * Writes a client file naming the microphone "NULL" with a threshold of 100, then starts server
 * and client with a zombie 10 blocks from the player. After one second of ticks the zombie has no
 * target. Once the threshold drops to 99, two more seconds are enough for a scream to reach the
 * server.
 */
package me.ofu.scream_and_die.fabric.client;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import launcher.Launcher;
import me.ofu.scream_and_die.ClientScreamConfig;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class FabricMicrophoneTest {
    @Test
    void theNamedMicrophoneSendsScreamsOnlyAboveTheThreshold() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/scream_and_die-client.properties"), "targetMicName=NULL\nscreamThreshold=100\n");
        ((ModInitializer) Launcher.entrypoints("main").get(0)).onInitialize();
        class_3218 world = new class_3218();
        class_1308 zombie = Launcher.spawn(world, "minecraft:zombie", 10);
        class_3222 player = Launcher.join(world);
        ((ClientModInitializer) Launcher.entrypoints("client").get(0)).onInitializeClient();
        Launcher.run(world, 1000);
        assertNull(zombie.method_5968());
        // The new value is used without reloading the file, so the threshold is read from this
        // field while running.
        ClientScreamConfig.SCREAM_THRESHOLD = 99;
        Launcher.run(world, 2000);
        assertSame(player, zombie.method_5968());
    }
}
