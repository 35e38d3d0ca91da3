/*
 * Joins a player and runs the Fabric client init with no usable microphone. The chat stays empty
 * for 4.5 seconds, and by six seconds it holds a single red error line.
 */
package me.ofu.scream_and_die.fabric.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.Launcher;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class FabricNoMicrophoneTest {
    @Test
    void withoutAMicrophoneTheChatShowsTheErrorInRedAfterFiveSeconds() throws Exception {
        class_3218 world = new class_3218();
        Launcher.join(world);
        ((ClientModInitializer) Launcher.entrypoints("client").get(0)).onInitializeClient();
        // The live message list is kept and read after the ticks have run.
        List<class_2561> chat = class_310.method_1551().field_1705.method_1743().messages;
        Launcher.run(world, 4500);
        assertTrue(chat.isEmpty());
        Launcher.run(world, 1500);
        assertEquals("[red] Scream and Die: no microphone could be opened.", chat.get(0).toString());
    }
}
