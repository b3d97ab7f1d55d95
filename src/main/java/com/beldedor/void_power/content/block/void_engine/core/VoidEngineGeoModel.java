/*
 * Gives GeckoLib fixed model and texture locations for the core's block entity, the same for every
 * instance.
 */
package com.beldedor.void_power.content.block.void_engine.core;

import com.beldedor.void_power.VoidPower;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VoidEngineGeoModel extends GeoModel<VoidEngineCoreTE> {
    private final ResourceLocation model = VoidPower.RL("geo/void_engine.geo.json");
    private final ResourceLocation texture = VoidPower.RL("textures/block/void_engine.png");
    @Override
    public ResourceLocation getModelResource(VoidEngineCoreTE animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(VoidEngineCoreTE animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(VoidEngineCoreTE animatable) {
        // No animation file is given. The block entity registers no animation controllers either.
        return null;
    }
}
