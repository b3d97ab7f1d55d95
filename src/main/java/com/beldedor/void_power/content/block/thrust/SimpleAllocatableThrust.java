/*
 * Allocation entry for a thruster. It starts as a half-ball allocation at the origin, pointing
 * along +Y, limited by the owner's max force. It reads the thrust point from the owner's
 * THRUST_POSITION, which the owner refreshes each tick.
 */
package com.beldedor.void_power.content.block.thrust;

import com.beldedor.void_power.content.block.thrust_computer.solver.ThrustAllocateData;
import com.beldedor.void_power.content.capability.AllocableThrust;

import org.joml.Vector3d;

public class SimpleAllocatableThrust extends AllocableThrust<ThrustTEBase> {
    @Override
    protected ThrustAllocateData createAllocateData() {
        return ThrustAllocateData.HalfBall(new Vector3d(), new Vector3d(0, 1, 0), owner.getMaxForce());
    }

    @Override
    protected Vector3d getThrustPosition() {
        return owner.THRUST_POSITION;
    }

    public SimpleAllocatableThrust(ThrustTEBase blockEntity) {
        super(blockEntity);
    }
}
