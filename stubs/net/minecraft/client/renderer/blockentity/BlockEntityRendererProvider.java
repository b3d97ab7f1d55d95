// Stand-in for Minecraft's BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        public BlockRenderDispatcher getBlockRenderDispatcher() {
            // Fetched through Minecraft.getInstance() on each call, unlike vanilla's Context,
            // which returns the dispatcher given to its constructor.
            return Minecraft.getInstance().getBlockRenderer();
        }
    }
}
