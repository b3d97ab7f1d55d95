/*
 * Draws only the head model. It turns the pose about the block centre so that the model's north
 * side points along FACING, draws in the solid layer with the block's light and overlay, and
 * restores the pose stack.
 */
package com.beldedor.void_power.content.block.creative_engine;

import com.beldedor.void_power.registries.VPModels;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Quaternionf;

/**
 * Draws the thruster's head model, authored facing north, turned to the block's FACING.
 */
public class TestThrustRenderer implements BlockEntityRenderer<TestThrustTE> {
    protected final BlockRenderDispatcher dispatcher;

    public TestThrustRenderer(BlockEntityRendererProvider.Context context) {
        this.dispatcher = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(TestThrustTE te, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BakedModel model = VPModels.MRL_TEST_THRUST_HEAD.getModel();
        // Not baked yet: nothing to draw.
        if (model == null) return;
        Direction facing = te.getBlockState().getValue(BlockStateProperties.FACING);
        var n = facing.getNormal();
        poseStack.pushPose();
        // Turned about the block centre.
        poseStack.translate(0.5, 0.5, 0.5);
        // rotationTo builds the rotation taking -Z, the model's north, onto the facing normal. For
        // NORTH this is the identity; for EAST, with normal (1,0,0), it is a quarter turn about Y.
        poseStack.mulPose(new Quaternionf().rotationTo(0, 0, -1, n.getX(), n.getY(), n.getZ()));
        // Shifting back after the rotation puts the pivot at the block centre. Without it the
        // model would swing around the block's corner and leave its cell.
        poseStack.translate(-0.5, -0.5, -0.5);
        dispatcher.getModelRenderer().renderModel(poseStack.last(), buffer.getBuffer(RenderType.solid()),
                te.getBlockState(), model, 1f, 1f, 1f, packedLight, packedOverlay);
        // Pops the pose pushed above, so later renderers get the stack unchanged.
        poseStack.popPose();
    }
}
