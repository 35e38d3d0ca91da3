/*
 * Stores the client and server settings as two properties files in the loader's config folder, and
 * copies values between each file and the static fields of ClientScreamConfig or
 * ServerScreamConfig. Each load method reads its file if it exists and overwrites the fields from
 * it, using a default for each missing key. It then always calls the matching save, so the file is
 * created on first run and rewritten with the values now in memory. Save methods create the folder
 * if needed and replace the whole file. Read errors are printed and leave the affected fields as
 * they were; write errors are only printed.
 */
package me.ofu.scream_and_die;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class ScreamConfigManager {
    /**
     * Resolved once, when the class first loads, so the platform's config folder must be available
     * by then.
     */
    private static final Path CLIENT_CONFIG_PATH = Platform.getConfigFolder().resolve("scream_and_die-client.properties");
    private static final Path SERVER_CONFIG_PATH = Platform.getConfigFolder().resolve("scream_and_die-server.properties");
    private ScreamConfigManager() {}
    public static void loadClientConfig() {
        Properties properties = new Properties();
        if (Files.exists(CLIENT_CONFIG_PATH)) {
            try (InputStream input = Files.newInputStream(CLIENT_CONFIG_PATH)) {
                properties.load(input);
                // The fields are assigned one at a time. If parsing screamThreshold throws,
                // TARGET_MIC_NAME has already been updated while SCREAM_THRESHOLD keeps its old
                // value. The save call below then writes both fields back, which replaces the
                // unparsable entry.
                ClientScreamConfig.TARGET_MIC_NAME = properties.getProperty("targetMicName", "Default");
                ClientScreamConfig.SCREAM_THRESHOLD = Integer.parseInt(properties.getProperty("screamThreshold", "70"));
            } catch (Exception e) {
                System.err.println("[ScreamAndDie] Failed to load client config"); e.printStackTrace();
            }
        }
        saveClientConfig();
    }
    public static void saveClientConfig() {
        Properties properties = new Properties();
        properties.setProperty("targetMicName", ClientScreamConfig.TARGET_MIC_NAME);
        properties.setProperty("screamThreshold", String.valueOf(ClientScreamConfig.SCREAM_THRESHOLD));
        try {
            Files.createDirectories(CLIENT_CONFIG_PATH.getParent());
            try (OutputStream output = Files.newOutputStream(CLIENT_CONFIG_PATH)) {
                properties.store(output, "Scream and Die Client Config");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void loadServerConfig() {
        Properties properties = new Properties();
        if (Files.exists(SERVER_CONFIG_PATH)) {
            try (InputStream input = Files.newInputStream(SERVER_CONFIG_PATH)) {
                properties.load(input);
                // Boolean.parseBoolean never throws: any text other than a case-insensitive "true"
                // gives false.
                ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR = Boolean.parseBoolean(properties.getProperty("ignoreCreativeAndSpectator", "true"));
            } catch (Exception e) {
                System.err.println("[ScreamAndDie] Failed to load server config"); e.printStackTrace();
            }
        }
        saveServerConfig();
    }
    public static void saveServerConfig() {
        Properties properties = new Properties();
        properties.setProperty("ignoreCreativeAndSpectator", String.valueOf(ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR));
        try {
            Files.createDirectories(SERVER_CONFIG_PATH.getParent());
            try (OutputStream output = Files.newOutputStream(SERVER_CONFIG_PATH)) {
                properties.store(output, "Scream and Die Server Config");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
