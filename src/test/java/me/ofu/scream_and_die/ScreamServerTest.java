/*
 * Tests the server side of the mod under the stub launcher. Before each test the server properties
 * file is deleted, the "main" entry point runs, and a player joins at the origin. Tests then send
 * scream packets of a given volume and check which mobs take the player as their target. Mobs are
 * spawned at a distance along x, and the tests also cover how the server file is written and
 * reloaded.
 */
package me.ofu.scream_and_die;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_scream_and_die_common_88c5b9d60d3f49c89317a46976292215_959237b43299237a34c891580b95dcaa4c00bdbc1444515bde5aeac3f7e2ddc4Scream_and_Diecommon110devjar.PlatformMethods;
import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import launcher.Launcher;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1308;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreamServerTest {
    /**
     * The path is relative to the working directory, and every test shares it, so each test
     * deletes it first.
     */
    static final Path SERVER_FILE = Path.of("config/scream_and_die-server.properties");
    final class_3218 world = new class_3218();
    class_3222 player;

    @BeforeEach
    void startServer() throws Exception {
        Files.deleteIfExists(SERVER_FILE);
        // This static field outlives a test, and an earlier test may have loaded false, so init
        // starts again from true.
        ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR = true;
        ((ModInitializer) Launcher.entrypoints("main").get(0)).onInitialize();
        // Joining sets the client's server player, and sendToServer in the stub drops packets
        // until one exists.
        player = Launcher.join(world);
    }

    /**
     * The receiver only queues its work on the player's server, so runTasks must run before any
     * target is asserted; without it, every target is still null.
     */
    void scream(int volume) {
        NetworkManager.sendToServer(Scream_and_die.SCREAM_PACKET_ID, new class_2540(Unpooled.buffer()).writeInt(volume));
        world.runTasks();
    }

    /**
     * The player stands at the origin, so the distance is also the mob's x coordinate.
     */
    class_1308 mob(String kind, double distance) { return Launcher.spawn(world, "minecraft:" + kind, distance); }

    @Test
    void initWritesTheServerFileOnFirstRunAndReadsItAfter() throws Exception {
        assertTrue(Files.readString(SERVER_FILE).contains("ignoreCreativeAndSpectator=true"));
        Files.writeString(SERVER_FILE, "ignoreCreativeAndSpectator=false");
        ScreamConfigManager.loadServerConfig();
        assertFalse(ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR);
        // An empty file falls back to the default of true.
        Files.writeString(SERVER_FILE, "");
        ScreamConfigManager.loadServerConfig();
        assertTrue(ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR);
    }

    @Test
    void screamPacketMakesMobsInRangeTargetThePlayerWithOneLogLine() {
        // At volume 100, the zombie at 30 blocks is expected to hear and the spider at 40 is not.
        class_1308 zombie = mob("zombie", 30), spider = mob("spider", 40);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, UTF_8));
        try {
            scream(100);
        } finally {
            // Restored in finally so that a failing scream cannot leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        assertSame(player, zombie.method_5968());
        assertNull(spider.method_5968());
        List<String> lines = log.toString(UTF_8).lines().toList();
        assertEquals(1, lines.size());
        // Exactly one line is expected, giving volume 100 and a count of one responding mob, the
        // zombie.
        assertTrue(lines.get(0).contains("音量: 100") && lines.get(0).contains("反応数: 1匹"), lines.get(0));
    }

    /** A scream of this volume reaches a plain mob at the inside distance and not at the outside one. */
    void assertReach(int volume, double inside, double outside) {
        // Creepers serve as a mob with no range of its own.
        class_1308 heard = mob("creeper", inside), unheard = mob("creeper", outside);
        scream(volume);
        assertSame(player, heard.method_5968());
        assertNull(unheard.method_5968());
    }

    @Test
    void radiusIsClampedBetween3And60() {
        // Volume 3 still reaches 2.5 blocks but not 3.5, so the radius is at least 3. Volume 300
        // reaches 59 but not 61, so it stops at 60.
        assertReach(3, 2.5, 3.5);
        assertReach(300, 59, 61);
    }

    @Test
    void thunderShrinksTheRadiusMoreThanRain() {
        // At volume 90, thunder gives a radius between 17 and 19, and rain alone gives one between
        // 23 and 25.
        world.raining = world.thundering = true;
        assertReach(90, 17, 19);
        world.thundering = false;
        assertReach(90, 23, 25);
    }

    @Test
    void mobsHearByKindAndEndermenNever() {
        // At volume 90, a zombie hears at 32 but not 34, a skeleton at 26 but not 28, and a warden
        // even at 88. An enderman does not hear at 1 block.
        List<class_1308> heard = List.of(mob("zombie", 32), mob("skeleton", 26), mob("warden", 88));
        List<class_1308> unheard = List.of(mob("zombie", 34), mob("skeleton", 28), mob("enderman", 1));
        scream(90);
        heard.forEach(mob -> assertSame(player, mob.method_5968(), mob.method_5864().method_5882()));
        unheard.forEach(mob -> assertNull(mob.method_5968(), mob.method_5864().method_5882()));
    }

    @Test
    void creativeAndSpectatorScreamsAreIgnoredOnlyWhileTheSettingIsOn() throws Exception {
        class_1308 zombie = mob("zombie", 10);
        // Both screams are expected to be dropped while the setting is true. After the file sets
        // it to false and is reloaded, the same scream takes effect.
        player.creative = true;
        scream(100);
        player.creative = false;
        player.spectator = true;
        scream(100);
        assertNull(zombie.method_5968());
        Files.writeString(SERVER_FILE, "ignoreCreativeAndSpectator=false");
        ScreamConfigManager.loadServerConfig();
        scream(100);
        assertSame(player, zombie.method_5968());
    }

    @Test
    void platformIsFabric() {
        // PlatformMethods is expected to name Fabric as the platform these tests run on.
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
