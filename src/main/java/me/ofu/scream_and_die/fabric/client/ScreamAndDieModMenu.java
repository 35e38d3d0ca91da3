/*
 * Gives Mod Menu the factory for this mod's settings screen, which ScreamConfigScreen.create
 * builds on top of the parent screen.
 */
package me.ofu.scream_and_die.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ScreamAndDieModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ScreamConfigScreen::create;
    }
}
