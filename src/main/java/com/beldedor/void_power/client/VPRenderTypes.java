package com.beldedor.void_power.client;

import com.beldedor.void_power.registries.VPFluids;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;

public class VPRenderTypes {
    /**
     * Runs in client setup, after the fluids are registered. Both forms of the void fluid are drawn
     * in the translucent layer.
     */
    public static void initFluidRenderTypes() {
        ItemBlockRenderTypes.setRenderLayer(VPFluids.VOID_FLUID.getSource(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(VPFluids.VOID_FLUID.get(), RenderType.translucent());
    }
}
