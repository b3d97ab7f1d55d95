/*
 * Block entity renderer for the glass screen. The constructor keeps nothing from the context, and
 * render draws nothing.
 */
package com.beldedor.void_power.content.block.glass_screen.renderer;

import com.beldedor.void_power.content.block.glass_screen.GlassScreenTE;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renderer for GlassScreenTE. Nothing is drawn yet.
 */
public class ScreenRenderer implements BlockEntityRenderer<GlassScreenTE> {
    public ScreenRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * The arguments are ignored, and nothing is added to the buffers.
     */
    @Override
    public void render(GlassScreenTE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
