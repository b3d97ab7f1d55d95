package com.beldedor.void_power.content.item;

import com.beldedor.void_power.content.block.multi_block_structure.IMultiBlockCore;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Block item of a multiblock core. The core goes where the core block merges the clicked position
 * to, and only when every cell of its structure can be replaced; the core's onPlace then builds
 * the rest.
 */
public class MultiBlockItem extends BlockItem {
    public MultiBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public @NotNull InteractionResult place(@NotNull BlockPlaceContext context) {
        if (!(getBlock() instanceof IMultiBlockCore core)) {
            return super.place(context);
        }
        Level level = context.getLevel();
        BlockPos corePos = core.mergePosForPlacement(context.getClickedPos(), context.getClickedFace());
        Direction facing = core.getPlacementDirection(context);
        BlockState state = getBlock().getStateForPlacement(context);

        // A single blocked cell fails the whole placement, so nothing is placed.
        if (state == null || !core.getMultiBlockStructure().canPlace(level, corePos, facing)) {
            return InteractionResult.FAIL;
        }
        if (!level.setBlock(corePos, state, Block.UPDATE_ALL_IMMEDIATE)) {
            return InteractionResult.FAIL;
        }

        Player player = context.getPlayer();
        if (player == null || !player.isCreative()) {
            context.getItemInHand().shrink(1);
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
