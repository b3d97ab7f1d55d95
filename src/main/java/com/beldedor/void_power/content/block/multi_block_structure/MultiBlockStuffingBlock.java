/*
 * An invisible, non-occluding filler block for one cell of a multi-block structure, which hands
 * its events to the structure's core. Its block entity holds the core position. On server-side
 * removal, creative breaking, pick-block and before a sub-level move, the block looks up the block
 * at that position. If that block implements IMultiBlockCore, the event is forwarded to it;
 * otherwise nothing happens. After a move the block only flags its block entity, and the core
 * check then runs on that entity's next server tick.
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

public class MultiBlockStuffingBlock extends Block implements IBE<MultiBlockStuffingTE>, BlockSubLevelAssemblyListener {
    public static final String ID = "mb_stuffing";

    public MultiBlockStuffingBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected @NotNull VoxelShape getShape(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // Keeps the inherited outline, so the filler can still be targeted even though nothing is
        // drawn for it.
        return super.getShape(state, level, pos, context);
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState pState) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getVisualShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // An empty visual shape, together with the empty occlusion shape below, means neighbouring
        // faces are not culled against this block.
        return Shapes.empty();
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState pState) {
        // Light occlusion follows the occlusion shape, which is empty, so light passes through the
        // filler.
        return true;
    }

    @Override
    protected VoxelShape getOcclusionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return Shapes.empty();
    }

    @Override
    public Class<MultiBlockStuffingTE> getBlockEntityClass() {
        return MultiBlockStuffingTE.class;
    }

    @Override
    public BlockEntityType<? extends MultiBlockStuffingTE> getBlockEntityType() {
        return VPTileEntites.MULTI_BLOCK_STUFFING_TE.get();
    }

    @Override
    protected void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only the server reacts, and a moving removal is skipped so that relocating the block
        // does not count as losing a cell of the structure.
        if (!pLevel.isClientSide() && !pIsMoving) {
            withBlockEntityDo(pLevel, pPos, (te) -> {
                BlockPos corePos = te.getCorePos();
                // The core is looked up live; if it is already gone or replaced by another block,
                // the removal is not reported.
                Block block = pLevel.getBlockState(corePos).getBlock();
                if (block instanceof IMultiBlockCore core) {
                    core.onStuffingRemove(pLevel, corePos, pPos);
                }
            });
        }
        // Super runs last because it clears the block entity, whose core position was needed
        // above.
        super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (level.isClientSide())
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);

        // In creative mode the core is told not to drop, so breaking any filler cell yields no
        // item.
        if (player.isCreative()) {
            this.withBlockEntityDo(level, pos, (te) -> {
                BlockPos corePos = te.getCorePos();
                Block coreBlock = level.getBlockState(corePos).getBlock();
                if (coreBlock instanceof IMultiBlockCore core) {
                    core.noDrop(level, corePos);
                }
            });
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    public void afterMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {
        if (!resultingLevel.isClientSide()){
            // The check is deferred to the block entity's next tick instead of running here.
            withBlockEntityDo(resultingLevel, newPos, MultiBlockStuffingTE::checkNextTick);
        }
    }

    @Override
    public @NotNull ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof MultiBlockStuffingTE stuffing) {
            BlockPos corePos = stuffing.getCorePos();
            Block core = level.getBlockState(corePos).getBlock();
            // Pick-block on a filler returns whatever the core block offers, passing the filler's
            // state and position.
            if (core instanceof IMultiBlockCore){
                return core.getCloneItemStack(state, target, level, pos, player);
            }
        }

        return super.getCloneItemStack(state, target, level, pos, player);
    }

    @Override
    public void beforeMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {
        // Runs in the origin level while the block is still in place, so the core can re-check its
        // structure before the move.
        withBlockEntityDo(originLevel, oldPos, (te) -> {
            BlockPos corePos = te.getCorePos();
            Block block = originLevel.getBlockState(corePos).getBlock();
            if (block instanceof IMultiBlockCore core) {
                core.checkStruct(originLevel, corePos);
            }
        });
    }
}
