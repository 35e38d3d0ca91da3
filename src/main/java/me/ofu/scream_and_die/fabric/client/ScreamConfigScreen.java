/*
 * Builds the Cloth Config settings screen with three entries: microphone choice, scream threshold,
 * and the server toggle for ignoring creative and spectator players. Each entry starts from the
 * current static field. On save, each entry writes its value back into that field through its save
 * consumer, and the saving runnable then writes both properties files through ScreamConfigManager.
 * The microphone list is queried from the audio system each time the screen is built.
 */
package me.ofu.scream_and_die.fabric.client;

import java.util.List;

import me.ofu.scream_and_die.ClientScreamConfig;
import me.ofu.scream_and_die.ScreamConfigManager;
import me.ofu.scream_and_die.ServerScreamConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ScreamConfigScreen {
    private ScreamConfigScreen() {}

    public static class_437 create(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.scream_and_die.title"));

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("config.scream_and_die.general"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The query runs each time the screen is opened, so newly connected devices show up
        // without a restart.
        List<String> microphones = MicrophoneManager.getAvailableMicrophones();
        // Saving a new choice changes only TARGET_MIC_NAME; MicrophoneManager reads that name only
        // when its thread starts.
        general.addEntry(entryBuilder.startSelector(
                        class_2561.method_43471("config.scream_and_die.microphone"),
                        microphones.toArray(new String[0]),
                        ClientScreamConfig.TARGET_MIC_NAME)
                .setDefaultValue("Default")
                .setSaveConsumer(value -> ClientScreamConfig.TARGET_MIC_NAME = value)
                .build());

        // The 0–500 range is on the same scale that calculateRMS returns (RMS divided by 100); a
        // value of 0 makes any nonzero loudness count.
        general.addEntry(entryBuilder.startIntSlider(
                        class_2561.method_43471("config.scream_and_die.threshold"),
                        ClientScreamConfig.SCREAM_THRESHOLD,
                        0, 500)
                .setDefaultValue(70)
                .setSaveConsumer(value -> ClientScreamConfig.SCREAM_THRESHOLD = value)
                .build());

        // サーバー構成項目もGUIに追加
        general.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("config.scream_and_die.ignore_creative_spectator"),
                        ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR)
                .setDefaultValue(true)
                .setSaveConsumer(value -> ServerScreamConfig.IGNORE_CREATIVE_AND_SPECTATOR = value)
                .build());

        // Writes the client file, and the server file that keeps the toggle above.
        builder.setSavingRunnable(() -> { ScreamConfigManager.saveClientConfig(); ScreamConfigManager.saveServerConfig(); });
        return builder.build();
    }
}
