/*
 * Block entity renderer for the hologram. The constructor keeps nothing from the context, and
 * render draws nothing.
 */
package com.beldedor.void_power.content.block.hologram.buffered;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renderer for HologramTE. Nothing is drawn yet.
 */
public class HologramRenderer implements BlockEntityRenderer<HologramTE> {
    public HologramRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * The arguments are ignored, and nothing is added to the buffers.
     */
    @Override
    public void render(HologramTE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
