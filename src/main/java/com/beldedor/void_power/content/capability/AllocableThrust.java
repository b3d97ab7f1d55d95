package com.beldedor.void_power.content.capability;

import com.beldedor.void_power.content.block.thrust_computer.solver.ThrustAllocateData;

import lombok.Getter;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.joml.Vector3d;

/**
 * A thrust a thrust computer can take over. Exposed through VPCapabilities.THRUST_ALLOCABLE; the
 * computer writes the allocated force into its data and the owner applies it.
 */
public abstract class AllocableThrust<T extends BlockEntity> {
    @Getter
    protected final T owner;
    protected ThrustAllocateData allocateData;
    // Set by the thrust computer that manages this thrust, read on the physics tick.
    protected volatile boolean controlled = false;

    public AllocableThrust(T owner) {
        this.owner = owner;
    }

    protected abstract ThrustAllocateData createAllocateData();

    protected abstract Vector3d getThrustPosition();

    /**
     * Created on first use and kept for the owner's lifetime.
     */
    public ThrustAllocateData getAllocateData() {
        if (allocateData == null) {
            allocateData = createAllocateData();
        }
        return allocateData;
    }

    public boolean isControlled() {
        return controlled;
    }

    public void setControlled(boolean controlled) {
        this.controlled = controlled;
    }
}
