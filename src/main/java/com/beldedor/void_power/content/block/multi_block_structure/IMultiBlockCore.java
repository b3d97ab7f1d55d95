/*
 * Contract for a multi-block core block. Port blocks call onStuffingRemove when a server-side
 * filler block is removed, and noDrop when a creative player breaks one. They pass pick-block
 * requests to the core block.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;

public interface IMultiBlockCore {

    Direction getPlacementDirection(BlockPlaceContext context);
    BlockPos mergePosForPlacement(BlockPos pos, Direction face);

    MultiBlockStructure getMultiBlockStructure();

    void onStuffingRemove(LevelAccessor level, BlockPos corePos, BlockPos stuffingPos);

    void checkStruct(LevelAccessor level, BlockPos corePos);

    void noDrop(LevelAccessor level, BlockPos corePos);
}
