/*
 * Client entry point: it loads the client config before starting the microphone thread, so that
 * thread reads the saved microphone name and threshold.
 */
package me.ofu.scream_and_die.fabric.client;

import me.ofu.scream_and_die.ScreamConfigManager;

import net.fabricmc.api.ClientModInitializer;

public final class Scream_and_dieFabricClient implements ClientModInitializer {
    @Override public void onInitializeClient() {
        ScreamConfigManager.loadClientConfig();
        MicrophoneManager.start();
    }
}
