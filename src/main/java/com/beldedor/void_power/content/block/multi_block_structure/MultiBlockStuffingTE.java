/*
 * Block entity behind the filler block. It stores the core position as an offset from itself and
 * saves that offset, along with a pending-check flag, to NBT. When the flag is set, each server
 * tick asks the core to re-check its structure. If no core is found, the filler destroys itself
 * without drops. Storing an offset keeps the link valid after the whole structure is moved to new
 * coordinates.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import com.beldedor.void_power.utils.NBTUtils;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MultiBlockStuffingTE extends SmartBlockEntity {
    protected static final String NBT_CORE_POS = "core_pos";
    protected static final String NBT_REMOVE_NEXT_TICK = "rm_next_tick";

    /**
     * Set by checkNextTick after a move; it is cleared only once a core has been found.
     */
    protected boolean waitToRemove = false;
    public void checkNextTick(){
        this.waitToRemove = true;
    }

    public MultiBlockStuffingTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }

    public BlockPos getCorePos() {
        // Example: a block at (10,64,10) with offset (-1,0,2) reports its core at (9,64,12); the
        // default ZERO offset points at the filler itself.
        return this.getBlockPos().offset(corePos);
    }

    // Stored relative to this block's position
    protected BlockPos corePos = BlockPos.ZERO;

    public void setCorePos(BlockPos corePos) {
        // Converts an absolute position into an offset, so it must be called after this block
        // entity's own position is final.
        this.corePos = corePos.subtract(this.getBlockPos());
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A tag without the key keeps the current value instead of resetting it.
        if (tag.contains(NBT_CORE_POS)){
            this.corePos = NBTUtils.getBlockPos(tag.getCompound(NBT_CORE_POS));
        }
        if (tag.contains(NBT_REMOVE_NEXT_TICK)){
            this.waitToRemove = tag.getBoolean(NBT_REMOVE_NEXT_TICK);
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put(NBT_CORE_POS, NBTUtils.toNbt(this.corePos));
        tag.putBoolean(NBT_REMOVE_NEXT_TICK, this.waitToRemove);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level.isClientSide)
            return;

        if (this.waitToRemove){
            BlockPos corePos = this.getCorePos();
            BlockState coreBlock = this.level.getBlockState(corePos);
            if (coreBlock.getBlock() instanceof IMultiBlockCore core) {
                // The flag is cleared before checkStruct, so the check runs once per checkNextTick
                // call.
                waitToRemove = false;
                core.checkStruct(this.level, corePos);
            }else{
                // If no core is found, the flag stays set but the block is removed; false means no
                // items drop.
                level.destroyBlock(this.getBlockPos(), false);
            }
        }
    }
}
