/*
 * Starts Forge once for every test, using static state set up in @BeforeAll. The server file is
 * deleted, and the client file names a microphone that does not exist, with a threshold of 99. The
 * mods are then constructed, a player joins, and client setup is posted. The tests check that
 * construction ran the common init, that client setup read the client file and screams still reach
 * the zombie, and that the registered config screen writes the file.
 */
package me.ofu.scream_and_die.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import launcher.Launcher;
import me.ofu.scream_and_die.ClientScreamConfig;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ForgeTest {
    static final Path SERVER_FILE = Path.of("config/scream_and_die-server.properties");
    static final Path CLIENT_FILE = Path.of("config/scream_and_die-client.properties");
    static final class_3218 world = new class_3218();
    /**
     * The zombie is spawned when the class loads, ten blocks from where the player will join.
     */
    static final class_1308 zombie = Launcher.spawn(world, "minecraft:zombie", 10);
    static class_3222 player;
    static List<String> modIds;

    @BeforeAll
    static void startForge() throws Exception {
        Files.createDirectories(CLIENT_FILE.getParent());
        // The file is deleted so that its existence later shows mod construction wrote it.
        Files.deleteIfExists(SERVER_FILE);
        Files.writeString(CLIENT_FILE, "targetMicName=no such microphone\nscreamThreshold=99\n");
        // Client setup is posted only to subscribers of these mod ids, so the ids are kept for it.
        modIds = Launcher.constructMods();
        player = Launcher.join(world);
        Launcher.postClientSetup(modIds);
    }

    @Test
    void modClassRunsTheCommonInit() {
        assertEquals(List.of("scream_and_die"), modIds);
        assertTrue(Files.exists(SERVER_FILE));
    }

    @Test
    void clientSetupLoadsTheClientFileAndTheMicrophoneScreams() throws Exception {
        assertEquals("no such microphone", ClientScreamConfig.TARGET_MIC_NAME);
        // Even with an unknown microphone name, a scream is expected within two seconds.
        Launcher.run(world, 2000);
        assertSame(player, zombie.method_5968());
    }

    @Test
    @SuppressWarnings("unchecked")
    void registeredConfigScreenSavesTheClientFile() throws Exception {
        ClothConfigScreen screen = (ClothConfigScreen) ModLoadingContext.get()
                .getExtension(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(Minecraft.m_91087_(), null);
        AbstractConfigListEntry<Integer> threshold = (AbstractConfigListEntry<Integer>) screen.getEntries().get(1);
        // The value 99 comes from the file, while the default stays 70.
        assertEquals("Scream threshold: 99 (default 70, 0..500)", threshold.toString());
        threshold.setValue(80);
        screen.save();
        String file = Files.readString(CLIENT_FILE);
        // Saving the threshold must keep the microphone name that was read from the file.
        assertTrue(file.contains("screamThreshold=80") && file.contains("targetMicName=no such microphone"), file);
    }
}
