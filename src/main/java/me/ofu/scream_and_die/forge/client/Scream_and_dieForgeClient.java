/*
 * At client setup, loads the client config, registers the Cloth Config menu as the mod's config
 * screen, then starts microphone capture.
 */
package me.ofu.scream_and_die.forge.client;

import me.ofu.scream_and_die.ScreamConfigManager;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "scream_and_die", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Scream_and_dieForgeClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ScreamConfigManager.loadClientConfig();
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> ScreamConfigScreen.create(parent)));
        // Comes after the config load because the capture thread reads the target microphone name
        // only once, as it begins; the threshold is reread on every pass.
        MicrophoneManager.start();
    }
}
