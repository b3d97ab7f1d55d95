// Stand-in for Minecraft's ModelBlockRenderer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class ModelBlockRenderer {
    // Host: each model drawn, with a copy of its pose.
    public record Drawn(BakedModel model, Matrix4f pose, BlockState state) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * This stub draws nothing and ignores the consumer, colour, light and overlay, while
     * Minecraft's renderer writes the model's quads to the consumer.
     */
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int packedLight, int packedOverlay) {
        drawn.add(new Drawn(model, new Matrix4f(pose.pose()), state));
    }
}
