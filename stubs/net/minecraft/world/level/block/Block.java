// Stand-in for Minecraft's Block (plain host stub, not the real game).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11, UPDATE_MOVE_BY_PISTON = 64;
    private final BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        defaultBlockState = new BlockState(this, builder);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState; }
    public Item asItem() { return Item.byBlock(this); }

    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) { return new ItemStack(this); }

    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        return level.setBlock(pos, fluid.createLegacyBlock(), level.isClientSide ? UPDATE_ALL_IMMEDIATE : UPDATE_ALL);
    }

    /**
     * Minecraft also awards stats and food exhaustion here.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        dropResources(state, level, pos);
    }

    /**
     * Drops one stack of the block's own item here, whereas Minecraft rolls the block's loot table
     * and pops items into the world.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        ItemStack stack = new ItemStack(state.getBlock());
        if (!level.isClientSide && !stack.isEmpty()) level.drops.add(stack);
    }
}
