/*
 * Pose sensor block: its FACING is set at placement, and the same property is declared in its
 * state definition. Through IBE it names IntegratedPoseSensorTE and its registered type. The codec
 * required by HorizontalDirectionalBlock is built from the properties constructor.
 */
package com.beldedor.void_power.content.block.integrated_pose_sensor;

import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerBlock;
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
 * Pose sensor block. It carries ThrustComputerBlock.FACING, which its block entity reads, turned
 * toward the placing player.
 */
public class IntegratedPoseSensorBlock extends HorizontalDirectionalBlock implements IBE<IntegratedPoseSensorTE> {
    public IntegratedPoseSensorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // getHorizontalDirection is the way the player looks, and its opposite faces back at them.
        // A player looking north places the sensor facing south.
        return defaultBlockState().setValue(ThrustComputerBlock.FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);
        // The property set in getStateForPlacement must be declared here, or setValue throws when
        // the block is placed.
        pBuilder.add(ThrustComputerBlock.FACING);
    }

    /**
     * Built once when the class loads and returned by codec(). It rebuilds the block from its
     * properties alone.
     */
    private static final MapCodec<IntegratedPoseSensorBlock> CODEC = simpleCodec(IntegratedPoseSensorBlock::new);

    @Override
    protected @NotNull MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public Class<IntegratedPoseSensorTE> getBlockEntityClass() {
        return IntegratedPoseSensorTE.class;
    }

    @Override
    public BlockEntityType<? extends IntegratedPoseSensorTE> getBlockEntityType() {
        return VPTileEntites.INTEGRATED_POSE_SENSOR_TE.get();
    }
}
