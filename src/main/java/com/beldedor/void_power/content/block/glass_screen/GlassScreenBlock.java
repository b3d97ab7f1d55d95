/*
 * Plain block with no state properties. Through IBE it names GlassScreenTE and its registered
 * type.
 */
package com.beldedor.void_power.content.block.glass_screen;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block carrying a GlassScreenTE, drawn by its block entity renderer.
 */
public class GlassScreenBlock extends Block implements IBE<GlassScreenTE> {
    public static final String ID = "glass_screen";

    public GlassScreenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<GlassScreenTE> getBlockEntityClass() {
        return GlassScreenTE.class;
    }

    /**
     * The type is fetched from the registry on each call, so it must be registered before a block
     * entity is created.
     */
    @Override
    public BlockEntityType<? extends GlassScreenTE> getBlockEntityType() {
        return VPTileEntites.GLASS_SCREEN_TE.get();
    }
}
