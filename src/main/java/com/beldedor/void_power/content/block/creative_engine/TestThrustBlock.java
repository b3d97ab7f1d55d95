/*
 * Test thruster block that sets FACING to the clicked face when placed. Through IBE it names
 * TestThrustTE and its registered type, so Create's helpers can reach the block entity.
 */
package com.beldedor.void_power.content.block.creative_engine;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;

/**
 * Creative test thruster with a six-way FACING, which ThrustTEBase reads as its thrust direction.
 */
public class TestThrustBlock extends Block implements IBE<TestThrustTE> {
    public TestThrustBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // The clicked face belongs to the block that was clicked against. Placing on top of a
        // block therefore gives FACING UP, and placing against a wall's east side gives EAST.
        return defaultBlockState().setValue(BlockStateProperties.FACING, context.getClickedFace());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        // The parent's properties are added first, then FACING. Without FACING in the definition,
        // the setValue call in getStateForPlacement would throw.
        super.createBlockStateDefinition(pBuilder);
        pBuilder.add(BlockStateProperties.FACING);
    }

    @Override
    public Class<TestThrustTE> getBlockEntityClass() {
        return TestThrustTE.class;
    }

    @Override
    public BlockEntityType<? extends TestThrustTE> getBlockEntityType() {
        return VPTileEntites.TEST_THRUST_TE.get();
    }
}
