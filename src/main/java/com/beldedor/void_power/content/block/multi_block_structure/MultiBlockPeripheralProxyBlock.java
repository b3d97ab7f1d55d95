package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.registries.VPTileEntites;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Invisible peripheral port of a multiblock. It is a filler whose block entity also carries the
 * port faces; removal, creative breaking and pick-block reach the core as for any filler.
 */
public class MultiBlockPeripheralProxyBlock extends MultiBlockStuffingBlock {
    public static final String ID = "mb_peripheral_proxy";

    public MultiBlockPeripheralProxyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends MultiBlockStuffingTE> getBlockEntityType() {
        return VPTileEntites.MULTI_BLOCK_PERIPHERAL_PROXY_TE.get();
    }

    /**
     * Empty, as for the other port blocks: nothing is done when the sub-level is assembled or
     * moved.
     */
    @Override
    public void afterMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {

    }

    @Override
    public void beforeMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {

    }
}
