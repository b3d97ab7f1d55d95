/*
 * Plain block with no state properties. Through IBE it names HologramTE and its registered type.
 */
package com.beldedor.void_power.content.block.hologram.buffered;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block carrying a HologramTE, drawn by its block entity renderer.
 */
public class HologramBlock extends Block implements IBE<HologramTE> {
    public static final String ID = "hologram";

    public HologramBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<HologramTE> getBlockEntityClass() {
        return HologramTE.class;
    }

    @Override
    public BlockEntityType<? extends HologramTE> getBlockEntityType() {
        // The type is fetched from the registry on each call, so it must be registered before a
        // block entity is created.
        return VPTileEntites.HOLOGRAM_TE.get();
    }
}
