// Stand-in for Create's SmartBlockEntity (plain host stub).
package com.simibubi.create.foundation.blockEntity;

import java.util.*;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class SmartBlockEntity extends BlockEntity {
    private boolean initialized;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The list is dropped; Create keeps these behaviours to tick, save and load.
        addBehaviours(new ArrayList<>());
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    public void initialize() {
    }

    // The first tick initializes.
    public void tick() {
        // Later ticks do nothing, unlike Create, which ticks its behaviours each tick.
        if (!initialized) {
            initialized = true;
            initialize();
        }
    }

    public void invalidate() {
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        invalidate();
    }

    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
    }

    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        write(tag, registries, false);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        read(tag, registries, false);
    }

    public void notifyUpdate() {
        setChanged();
    }

    protected AABB createRenderBoundingBox() {
        return new AABB(getBlockPos());
    }
}
