/*
 * Draws the engine core block entity through GeckoLib's block renderer, which takes its geometry,
 * texture and animations from a new VoidEngineGeoModel.
 */
package com.beldedor.void_power.content.block.void_engine.core;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Draws the engine core from its GeckoLib model.
 */
public class VoidEngineRenderer extends GeoBlockRenderer<VoidEngineCoreTE> {
    public VoidEngineRenderer(BlockEntityRendererProvider.Context context) {
        super(new VoidEngineGeoModel());
    }
}
