/*
 * Defines the horizontal-facing core block of a multiblock engine. A static structure description
 * is built once, placed around the core when the core is set down on the server, and returned by
 * getMultiBlockStructure. Structure events (a stuffing block removed, a recheck, a no-drop
 * request) are checked for the server side and then passed to the core's block entity, which does
 * the teardown and rebuild work. Removing the core runs the same teardown. After a sub-level
 * assembly move, the block entity is asked to re-place the structure on its next tick. The model
 * is drawn by the animated block entity, so the block reports empty occlusion and visual shapes.
 */
package com.beldedor.void_power.content.block.void_engine.core;

import com.beldedor.void_power.content.block.multi_block_structure.IMultiBlockCore;
import com.beldedor.void_power.content.block.multi_block_structure.MultiBlockStructure;
import com.beldedor.void_power.registries.VPTileEntites;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.block.IBE;

import dev.ryanhcode.sable.api.block.BlockSubLevelAssemblyListener;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class VoidEngineCoreBlock extends HorizontalDirectionalBlock implements
        IBE<VoidEngineCoreTE>,
        IMultiBlockCore,
        BlockSubLevelAssemblyListener
{
    public static final String ID = "void_engine";
    /**
     * Shared by every core instance and by VoidEngineCoreTE, which places and destroys it. It is
     * built once, in the static initializer below.
     */
    public static final MultiBlockStructure MB_STRUCTURE;
    static {
        MultiBlockStructure.Builder b = new MultiBlockStructure.Builder();
        // Describes the structure for the default NORTH facing: a cube given by corners (-1,0,-1)
        // and (1,2,1) relative to the core, with FE, fluid and peripheral ports on the bottom row
        // at z = 1, each with index 0 and facing SOUTH. place and destroy are given the block's
        // actual FACING.
        b.addCube(-1, 0, -1, 1, 2, 1)
                .addPort(1, 0, 1, MultiBlockStructure.PortType.FE, 0, Direction.SOUTH)
                .addPort(0, 0, 1, MultiBlockStructure.PortType.FLUID, 0, Direction.SOUTH)
                .addPort(-1, 0, 1, MultiBlockStructure.PortType.PERIPHERAL, 0, Direction.SOUTH)
                .setDefaultDirection(Direction.NORTH);

        MB_STRUCTURE = b.build();
    }

    public VoidEngineCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        // The block faces back toward the placing player, as chosen by getPlacementDirection.
        return defaultBlockState().setValue(FACING, getPlacementDirection(context));
    }


    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);
        // FACING must be part of the state definition, or the setValue(FACING, ...) calls in this
        // class fail.
        pBuilder.add(FACING);
    }

    /**
     * simpleCodec builds the codec from the Properties constructor, and codec() returns this
     * single shared instance.
     */
    private static final MapCodec<VoidEngineCoreBlock> CODEC = simpleCodec(VoidEngineCoreBlock::new);

    @Override
    protected @NotNull MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }


    @Override
    public Class<VoidEngineCoreTE> getBlockEntityClass() {
        return VoidEngineCoreTE.class;
    }

    @Override
    public BlockEntityType<? extends VoidEngineCoreTE> getBlockEntityType() {
        return VPTileEntites.VOID_ENGINE_CORE_TE.get();
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Placing the structure changes the world, so it runs on the server only.
        if(level.isClientSide) return;
        // A core moved by a piston skips placement, so its structure is not built again at the new
        // position.
        if(!movedByPiston)
            MB_STRUCTURE.place(level, pos, state.getValue(FACING));
    }

    @Override
    public Direction getPlacementDirection(BlockPlaceContext context) {
        // Example: a player looking north places the core facing south, toward the player.
        return context.getHorizontalDirection().getOpposite();
    }

    @Override
    public BlockPos mergePosForPlacement(BlockPos pos, Direction fromSide) {
        // Steps one block toward fromSide, then one block down. Example: pos (5,64,5) with
        // fromSide EAST gives (6,63,5).
        return pos.relative(fromSide).offset(0,-1,0);
    }

    @Override
    public MultiBlockStructure getMultiBlockStructure() {
        return MB_STRUCTURE;
    }

    @Override
    public void onStuffingRemove(LevelAccessor level, BlockPos corePos, BlockPos stuffingPos) {
        // Each of these three hooks runs only on the server and acts through the block entity at
        // corePos, looked up by withBlockEntityDo.
        if(level.isClientSide()) return;
        withBlockEntityDo(level, corePos, VoidEngineCoreTE::onStuffingDestroy);
    }

    @Override
    public void checkStruct(LevelAccessor level, BlockPos corePos) {
        if(level.isClientSide()) return;
        // This only sets a flag. The structure is re-placed during the block entity's next server
        // tick.
        withBlockEntityDo(level, corePos, VoidEngineCoreTE::checkStructNextTick);
    }

    @Override
    public void noDrop(LevelAccessor level, BlockPos corePos) {
        if(level.isClientSide()) return;
        withBlockEntityDo(level, corePos, VoidEngineCoreTE::setNoDrop);
    }


    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if(!level.isClientSide()) {

            // When a piston moves the core, the drop is suppressed first, so the teardown below
            // breaks the core without dropping it.
            if (movedByPiston) {
                withBlockEntityDo(level, pos, VoidEngineCoreTE::setNoDrop);
            }
            // Tears down the structure while the block entity still exists. It must run before
            // super.onRemove, which can remove that block entity.
            withBlockEntityDo(level, pos, core -> core.onStuffingDestroy());

        }

        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        // The visible model comes from the animated block entity, not from a baked block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected boolean useShapeForLightOcclusion(@NotNull BlockState state) {
        return true;
    }

    @Override
    protected @NotNull VoxelShape getOcclusionShape(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // With an empty occlusion shape, the core neither blocks light nor hides the faces of
        // neighbouring blocks.
        return Shapes.empty();
    }

    @Override
    protected @NotNull VoxelShape getVisualShape(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    public void beforeMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {

    }

    @Override
    public void afterMove(ServerLevel originLevel, ServerLevel resultingLevel, BlockState newState, BlockPos oldPos, BlockPos newPos) {
        // After an assembly move, the moved core is queued to re-place its structure on its next
        // tick.
        withBlockEntityDo(resultingLevel, newPos, VoidEngineCoreTE::checkStructNextTick);
    }
}
