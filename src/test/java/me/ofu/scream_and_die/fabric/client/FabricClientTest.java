/*
 * Tests the Fabric client side. The "client" entry point should write the client properties file
 * on first run, and loading that file should fill the static client config fields. The Mod Menu
 * entry point's Cloth Config screen should list the three settings and write the file when saved.
 * The file and the static fields outlive each test, so both are reset first.
 */
package me.ofu.scream_and_die.fabric.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import launcher.Launcher;
import me.ofu.scream_and_die.ClientScreamConfig;
import me.ofu.scream_and_die.ScreamConfigManager;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FabricClientTest {
    static final Path CLIENT_FILE = Path.of("config/scream_and_die-client.properties");

    @BeforeEach
    void noClientFile() throws Exception {
        // With no file present, init must write one.
        Files.deleteIfExists(CLIENT_FILE);
        // These statics would otherwise carry values loaded by an earlier test.
        ClientScreamConfig.TARGET_MIC_NAME = "Default";
        ClientScreamConfig.SCREAM_THRESHOLD = 70;
    }

    @Test
    void clientInitWritesTheClientFileOnFirstRun() throws Exception {
        ((ClientModInitializer) Launcher.entrypoints("client").get(0)).onInitializeClient();
        String file = Files.readString(CLIENT_FILE);
        // The written values are the defaults just set: Default and 70.
        assertTrue(file.contains("targetMicName=Default") && file.contains("screamThreshold=70"), file);
    }

    @Test
    void clientFileIsReadABadThresholdKeepsTheOldOneAndMissingKeysTakeDefaults() throws Exception {
        // A threshold of 120 is read as is.
        Files.writeString(CLIENT_FILE, "targetMicName=USB\nscreamThreshold=120\n");
        ScreamConfigManager.loadClientConfig();
        assertEquals(List.of("USB", 120), List.of(ClientScreamConfig.TARGET_MIC_NAME, ClientScreamConfig.SCREAM_THRESHOLD));
        // "loud" is not a number, so the microphone name updates but the threshold stays at 120.
        // The file is then expected to hold 120 again.
        Files.writeString(CLIENT_FILE, "targetMicName=Headset\nscreamThreshold=loud\n");
        ScreamConfigManager.loadClientConfig();
        assertEquals(List.of("Headset", 120), List.of(ClientScreamConfig.TARGET_MIC_NAME, ClientScreamConfig.SCREAM_THRESHOLD));
        assertTrue(Files.readString(CLIENT_FILE).contains("screamThreshold=120"));
        // An empty file resets both values to Default and 70.
        Files.writeString(CLIENT_FILE, "");
        ScreamConfigManager.loadClientConfig();
        assertEquals(List.of("Default", 70), List.of(ClientScreamConfig.TARGET_MIC_NAME, ClientScreamConfig.SCREAM_THRESHOLD));
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuScreenListsTheMicrophonesAndSavesTheClientFile() throws Exception {
        // A null parent is passed, as when the screen is opened with no screen behind it.
        ClothConfigScreen screen = (ClothConfigScreen) ((ModMenuApi) Launcher.entrypoints("modmenu").get(0))
                .getModConfigScreenFactory().create(null);
        List<AbstractConfigListEntry<?>> entries = screen.getEntries();
        // The order matters, because the entries are changed below by index: microphone selector,
        // threshold slider from 0 to 500, then the creative and spectator toggle.
        assertEquals(List.of("Microphone: Default (default Default, one of [Default, null [default]])",
                "Scream threshold: 70 (default 70, 0..500)",
                "Ignore creative and spectator players: true (default true)"), entries.stream().map(Object::toString).toList());
        ((AbstractConfigListEntry<String>) entries.get(0)).setValue("null [default]");
        ((AbstractConfigListEntry<Integer>) entries.get(1)).setValue(150);
        // Save runs each entry's save consumer and then the saving runnable, which writes the
        // file.
        screen.save();
        String file = Files.readString(CLIENT_FILE);
        assertTrue(file.contains("targetMicName=null [default]") && file.contains("screamThreshold=150"), file);
    }
}
