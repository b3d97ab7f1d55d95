/*
 * Invisible filler block of a multi-block structure that carries a fluid port block entity. It
 * reports to the core block stored in that entity. The core supplies pick-block results, is told
 * through onStuffingRemove when this block is removed on the server, and is told not to drop when
 * a creative player breaks it.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.block.IBE;

import dev.ryanhcode.sable.api.block.BlockSubLevelAssemblyListener;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class MultiBlockFluidPortBlock extends Block implements IBE<MultiBlockFluidPortTE>, BlockSubLevelAssemblyListener {
    public static final String ID = "mb_fluid_port";

    public MultiBlockFluidPortBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<MultiBlockFluidPortTE> getBlockEntityClass() {
        return MultiBlockFluidPortTE.class;
    }

    @Override
    public BlockEntityType<? extends MultiBlockFluidPortTE> getBlockEntityType() {
        return VPTileEntites.MULTI_BLOCK_FLUID_PORT_TE.get();
    }

    /**
     * With an empty occlusion shape used for light occlusion, light passes through this block.
     */
    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        return true;
    }

    @Override
    protected VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.empty();
    }

    @Override
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Falls back to this block's default item unless the block entity is a MultiBlockStuffingTE
     * whose core position holds an IMultiBlockCore block. In that case the core answers, using
     * this block's state and position.
     */
    @Override
    public @NotNull ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        if(!(level.getBlockEntity(pos) instanceof MultiBlockStuffingTE stuffing)){
            return super.getCloneItemStack(state, target, level, pos, player);
        }
        BlockPos corePos = stuffing.getCorePos();
        Block core = level.getBlockState(corePos).getBlock();
        if(!(core instanceof IMultiBlockCore)){
            return super.getCloneItemStack(state, target, level, pos, player);
        }
        return core.getCloneItemStack(state, target, level, pos, player);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Client removals and piston moves are left to the default handling, so the core hears
        // only about server-side removals.
        if(level.isClientSide() || movedByPiston){
            super.onRemove(state, level, pos, newState, movedByPiston);
            return;
        }
        // This must run before super.onRemove, which may remove the block entity, while getCorePos
        // is still readable. If no matching block entity exists, the core is not notified.
        withBlockEntityDo(level, pos, te -> {
            BlockPos corePos = te.getCorePos();
            Block block = level.getBlockState(corePos).getBlock();
            if(block instanceof IMultiBlockCore core){
                core.onStuffingRemove(level, corePos, pos);
            }
        });

        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if(level.isClientSide()){
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        }

        // Creative breaks call noDrop on the core before the default destruction. Survival breaks
        // do not.
        if(player.isCreative()){
            this.withBlockEntityDo(level, pos, te -> {
                BlockPos corePos = te.getCorePos();
                Block coreBlock = level.getBlockState(corePos).getBlock();

                if (coreBlock instanceof IMultiBlockCore core) {
                    core.noDrop(level, corePos);
                }
            });
        }

        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    /**
     * The sub-level move hooks are empty, so moving this block does no extra work here.
     */
    @Override
    public void afterMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {

    }

    @Override
    public void beforeMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {

    }
}
