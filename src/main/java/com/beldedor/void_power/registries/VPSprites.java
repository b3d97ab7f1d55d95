package com.beldedor.void_power.registries;

import net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent;

public class VPSprites {
    /**
     * Added to the mod bus by VoidPowerClient.
     */
    public static void onSpriteLoad(TextureAtlasStitchedEvent event) {
        // No sprite is named yet, so nothing is fetched from the atlas.
    }
}
