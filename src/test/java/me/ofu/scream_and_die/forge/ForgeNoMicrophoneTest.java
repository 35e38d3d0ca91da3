/*
 * Makes the no-microphone check through Forge's client setup event instead of the Fabric entry
 * point. The chat is empty at 4.5 seconds, and the red error line appears by six seconds.
 */
package me.ofu.scream_and_die.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.Launcher;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class ForgeNoMicrophoneTest {
    @Test
    void withoutAMicrophoneTheChatShowsTheErrorInRedAfterFiveSeconds() throws Exception {
        class_3218 world = new class_3218();
        Launcher.join(world);
        Launcher.postClientSetup(List.of("scream_and_die"));
        List<class_2561> chat = Minecraft.m_91087_().f_91065_.m_93076_().messages;
        Launcher.run(world, 4500);
        assertTrue(chat.isEmpty());
        Launcher.run(world, 1500);
        assertEquals("[red] Scream and Die: no microphone could be opened.", chat.get(0).toString());
    }
}
