/*
 * Defines a thrust computer block that faces one of four horizontal directions and carries a
 * ThrustComputerTE. On placement, FACING is set so the front looks back at the placing player. The
 * block entity's type comes from the registry, and the codec rebuilds the block from its
 * properties alone.
 */
package com.beldedor.void_power.content.block.thrust_computer;

import com.beldedor.void_power.registries.VPTileEntites;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * Thrust computer block with a horizontal FACING (HorizontalDirectionalBlock.FACING, also read by
 * the pose sensor), turned toward the placing player.
 */
public class ThrustComputerBlock extends HorizontalDirectionalBlock implements IBE<ThrustComputerTE> {
    public ThrustComputerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // getHorizontalDirection is the way the player looks, and its opposite points the front at
        // the player: a player looking north gives FACING south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);
        // FACING must be in the state definition, or setValue in getStateForPlacement throws for
        // an unknown property.
        pBuilder.add(FACING);
    }

    /**
     * simpleCodec builds the codec from the constructor that takes only Properties.
     */
    private static final MapCodec<ThrustComputerBlock> CODEC = simpleCodec(ThrustComputerBlock::new);

    @Override
    protected @NotNull MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public Class<ThrustComputerTE> getBlockEntityClass() {
        return ThrustComputerTE.class;
    }

    @Override
    public BlockEntityType<? extends ThrustComputerTE> getBlockEntityType() {
        return VPTileEntites.THRUST_COMPUTER_TE.get();
    }
}
