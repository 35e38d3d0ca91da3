package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: the "modmenu" entry point. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
