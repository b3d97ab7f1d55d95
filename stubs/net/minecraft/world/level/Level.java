// Stand-in for Minecraft's Level (plain host stub, not the real game): map-backed.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.capabilities.*;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    // Host: every item dropped here.
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    protected Level(boolean clientSide) { isClientSide = clientSide; }

    public boolean isClientSide() { return isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    // Host: a snapshot, in insertion order.
    public List<BlockEntity> getBlockEntities() { return new ArrayList<>(blockEntities.values()); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /**
     * Flags other than the piston bit are ignored here, so no neighbour, shape or client updates
     * run as in Minecraft, and no position is out of bounds.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        states.put(pos, state);
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        Block block = state.getBlock();
        if (!isClientSide) old.onRemove(this, pos, state, moved);
        else if (old.hasBlockEntity() && !old.is(block)) removeBlockEntity(pos);
        // As vanilla: stop if the removal replaced it.
        if (!getBlockState(pos).is(block)) return false;
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (getBlockState(pos) != state || !(block instanceof EntityBlock entityBlock)) return true;
        BlockEntity be = blockEntities.computeIfAbsent(pos, p -> entityBlock.newBlockEntity(p, state));
        if (be != null) {
            be.setLevel(this);
            be.setBlockState(state);
        }
        return true;
    }

    /**
     * Unlike Minecraft, no break effect plays and drops come only from Block.dropResources.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) Block.dropResources(state, this, pos);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    // Host: one game tick; each block entity's ticker runs.
    public void tick() {
        for (BlockEntity be : getBlockEntities()) {
            BlockState state = getBlockState(be.getBlockPos());
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }
}
