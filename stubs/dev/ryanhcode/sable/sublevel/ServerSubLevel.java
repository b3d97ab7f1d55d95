// Stand-in for Sable's ServerSubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.force.ForceGroup;
import dev.ryanhcode.sable.api.physics.force.QueuedForceGroup;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.physics.joint.SubLevelJoint;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Matrix3d;

public class ServerSubLevel extends SubLevel {
    private final SubLevelContainer container;
    private final ServerLevel level;
    private double mass;
    private final Matrix3d inertia = new Matrix3d().zero();
    private final List<SubLevelJoint> joints = new ArrayList<>();
    private final RigidBodyHandle handle = new RigidBodyHandle();
    private final QueuedForceGroup forces = new QueuedForceGroup();

    public ServerSubLevel(SubLevelContainer container, ServerLevel level) {
        this.container = container;
        this.level = level;
        container.subLevels.put(getUniqueId(), this);
    }

    public SubLevelContainer getContainer() {
        return container;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public double getMass() {
        return mass;
    }

    public void setMass(double mass) {
        this.mass = mass;
    }

    public Matrix3d getInertiaTensor() {
        return inertia;
    }

    public List<SubLevelJoint> getJoints() {
        return joints;
    }

    // Host: one way only.
    public void addJoint(BlockPos posInThis, ServerSubLevel other) {
        joints.add(new SubLevelJoint(posInThis, other));
    }

    public RigidBodyHandle getHandle() {
        return handle;
    }

    // Host: PROPULSION is the only group.
    public QueuedForceGroup getOrCreateQueuedForceGroup(ForceGroup group) {
        return forces;
    }

    // Host.
    public void sableTick() {
        for (BlockEntity be : level.getBlockEntities()) {
            if (be instanceof BlockEntitySubLevelActor actor) actor.sable$tick(this);
        }
    }

    // Host: nothing moves.
    public void physicsStep(double timeStep) {
        for (BlockEntity be : level.getBlockEntities()) {
            if (be instanceof BlockEntitySubLevelActor actor) actor.sable$physicsTick(this, handle, timeStep);
        }
    }
}
