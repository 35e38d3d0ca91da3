package me.ofu.scream_and_die.forge.client;

import java.util.List;

import me.ofu.scream_and_die.ClientScreamConfig;
import me.ofu.scream_and_die.ScreamConfigManager;
import me.ofu.scream_and_die.ServerScreamConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Menu de configuration du mod.
 * Permet au joueur de configurer :
 * - Le microphone utilisé
 * - Le seuil de détection des cris
 * - L'option d'ignorer les cris en mode créatif/spectateur
 * 
 * Note: Ce menu nécessite la présence du mod Cloth Config.
 */
public final class ScreamConfigScreen {
    private ScreamConfigScreen() {}
 
    /**
     * Crée et retourne l'écran de configuration du mod.
     */
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.m_237115_("config.scream_and_die.title"));

        ConfigCategory general = builder.getOrCreateCategory(Component.m_237115_("config.scream_and_die.general"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Sélection du microphone
        List<String> microphones = MicrophoneManager.getAvailableMicrophones();
        // Options come from the devices present when the screen opens. MicrophoneManager reads the
        // saved name only at client setup.
        general.addEntry(entryBuilder.startSelector(
            Component.m_237115_("config.scream_and_die.microphone"),
            microphones.toArray(new String[0]),
            ClientScreamConfig.TARGET_MIC_NAME
        )
        .setDefaultValue("Default")
        .setSaveConsumer(value -> ClientScreamConfig.TARGET_MIC_NAME = value)
        .build());

        // Curseur de seuil de détection
        general.addEntry(entryBuilder.startIntSlider(
            Component.m_237115_("config.scream_and_die.threshold"),
            ClientScreamConfig.SCREAM_THRESHOLD, 0, 500
        )
        .setDefaultValue(70)
        .setSaveConsumer(value -> ClientScreamConfig.SCREAM_THRESHOLD = value)
        .build());

        // Option d'ignorer les cris en mode créatif/spectateur
        general.addEntry(entryBuilder.startBooleanToggle(
            Component.m_237115_("config.scream_and_die.ignore_creative_spectator"),
            ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR
        )
        .setDefaultValue(true)
        .setSaveConsumer(value -> ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR = value)
        .build());

        // Sauvegarde des configurations client et serveur
        builder.setSavingRunnable(() -> {
            // The client file, then the server file that keeps the toggle above.
            ScreamConfigManager.saveClientConfig();
            ScreamConfigManager.saveServerConfig();
        });

        return builder.build();
    }
}
