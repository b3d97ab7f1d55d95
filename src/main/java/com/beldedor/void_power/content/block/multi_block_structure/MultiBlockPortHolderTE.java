/*
 * Stores the port settings, face mask and handler index, next to the filler's own data.
 * MultiBlockStructure.place fills them through the setters, write appends them after the parent's
 * data, and read restores them.
 */
package com.beldedor.void_power.content.block.multi_block_structure;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Part of a multiblock that exposes one of the core's capabilities: faces is the mask of open
 * faces (MultiBlockStuffingProperties.getPortFace), capIdx picks which of the core's handlers.
 */
public class MultiBlockPortHolderTE extends MultiBlockStuffingTE {
    protected static final String NBT_FACES = "faces";
    protected static final String NBT_CAP_IDX = "cap_idx";

    /**
     * Stays 0 until MultiBlockStructure.place or a saved tag sets it.
     */
    @Getter @Setter protected int faces = 0;
    @Getter @Setter protected int capIdx = 0;

    public MultiBlockPortHolderTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A tag without the key keeps the current value instead of resetting it, so a fresh part
        // keeps 0.
        if (tag.contains(NBT_FACES)) {
            this.faces = tag.getInt(NBT_FACES);
        }
        if (tag.contains(NBT_CAP_IDX)) {
            this.capIdx = tag.getInt(NBT_CAP_IDX);
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // Both values are written on every save and every client packet.
        tag.putInt(NBT_FACES, this.faces);
        tag.putInt(NBT_CAP_IDX, this.capIdx);
    }
}
