/*
 * Each game tick, sable$tick moves THRUST_POSITION to the block centre. If the thruster is
 * controlled, it also refreshes the allocation data with the offset to the rotation point, the
 * direction opposite FACING, and the max force. Each physics tick then chooses the force.
 * Uncontrolled thrusters push along FACING with getForce() times timeStep. Controlled ones bring
 * the allocated force into local space and clamp it by limit type. The updateFinalForce hook runs
 * next, and the result is queued as a point force in the propulsion group. The address UUID is
 * created lazily and persisted, so it stays the same across reloads.
 */
package com.beldedor.void_power.content.block.thrust;

import com.beldedor.void_power.content.block.thrust_computer.IAddressedThrust;
import com.beldedor.void_power.content.block.thrust_computer.solver.AddressedThrustManager;
import com.beldedor.void_power.content.block.thrust_computer.solver.LimitType;
import com.beldedor.void_power.content.capability.AllocableThrust;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.force.ForceGroups;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;
import java.util.UUID;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.AxisAngle4d;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/**
 * Thruster base: registered by UUID in AddressedThrustManager.THRUSTS while loaded on the server.
 * Each physics tick it applies THRUST_FORCE at the block centre.
 */
public abstract class ThrustTEBase extends SmartBlockEntity implements IAddressedThrust, BlockEntitySubLevelActor {
    /**
     * Created lazily by getControlEntry; updateAllocateData reads this field directly and relies
     * on that call having happened first.
     */
    protected AllocableThrust<?> controlEntry;
    @Getter
    protected double maxForce = 1e6;
    /**
     * AXIS and invRot are scratch values overwritten inside dumpAllocatedForce.
     */
    final Vector3d AXIS = new Vector3d();
    final Quaterniond invRot = new Quaterniond();
    @Getter
    protected final Vector3d THRUST_FORCE = new Vector3d();
    /**
     * Reset to the block centre in every sable$tick and read by SimpleAllocatableThrust as the
     * thrust point.
     */
    Vector3d THRUST_POSITION = new Vector3d();
    protected UUID addr;

    public ThrustTEBase(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void setMaxForce(double maxForce) {
        // Negative limits are stored as zero; for example, -5 becomes 0.0.
        this.maxForce = Math.max(maxForce, 0.0);
    }

    public AllocableThrust<?> getControlEntry() {
        if (controlEntry == null) {
            controlEntry = new SimpleAllocatableThrust(this);
        }
        return controlEntry;
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }

    @Override
    public void tick() {
        super.tick();
        // Marks the entity changed and syncs it on every tick.
        notifyUpdate();
    }

    @Override
    public void initialize() {
        super.initialize();
        // The address is created on first use, so the key exists before registration. Only the
        // server's thrust takes a slot; a client copy carries the same address.
        if (!level.isClientSide) AddressedThrustManager.THRUSTS.put(getAddress(), this);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Removes the server registration so the address no longer resolves once the block entity
        // is gone.
        if (!level.isClientSide) AddressedThrustManager.THRUSTS.remove(getAddress());
    }

    protected void updateAllocateData(ServerSubLevel subLevel){
        Pose3d pose = subLevel.logicalPose();
        Vector3d cg = pose.rotationPoint();
        // The allocation direction is opposite FACING; a thruster facing NORTH (0,0,-1) gets
        // rawDir (0,0,1).
        Vec3i rawDir = this.getBlockState().getValue(BlockStateProperties.FACING).getOpposite().getNormal();
        controlEntry.getAllocateData().validate();
        // Lever arm from the rotation point; thrust at (3.5,1.5,0.5) with the point at (1,1,0)
        // gives (2.5,0.5,0.5).
        controlEntry.getAllocateData().offToCG.set(THRUST_POSITION).sub(cg);
        controlEntry.getAllocateData().rawDir.set(rawDir.getX(), rawDir.getY(), rawDir.getZ());
        controlEntry.getAllocateData().setFmax(maxForce);
    }

    public void sable$tick(ServerSubLevel subLevel) {
        BlockPos bpos = this.getBlockPos();
        THRUST_POSITION.set(bpos.getX() + 0.5, bpos.getY() + 0.5, bpos.getZ() + 0.5);
        if (getControlEntry().isControlled()) {
            updateAllocateData(subLevel);
        }
    }

    // Converts the allocated force to local space and clamps it to the thruster's limit type
    protected void dumpAllocatedForce(ServerSubLevel subLevel, double timeStep) {
        var allocatedData = getControlEntry().getAllocateData();
        subLevel.logicalPose().orientation().invert(invRot);
        invRot.normalize();
        allocatedData.dumpLimitedForce(invRot, THRUST_FORCE);
        // Scaled by timeStep, like the uncontrolled path; len is measured after this scaling.
        THRUST_FORCE.mul(timeStep);
        double len = THRUST_FORCE.length();
        if (allocatedData.limitType == LimitType.STATIC)
            allocatedData.rawDir.mul(len, THRUST_FORCE);
        else if (allocatedData.limitType == LimitType.HALF_BALL) {
            // Near-zero forces are zeroed first, because normalizing a zero vector in JOML gives
            // NaN.
            if (len < 1e-24) {
                THRUST_FORCE.zero();
                return;
            }

            // Backward-pointing force is turned onto the plane perpendicular to rawDir with its
            // length kept. (rawDir×F)×rawDir is F's perpendicular part; rawDir (0,1,0) and F
            // (1,-1,0) give (√2,0,0).
            if (THRUST_FORCE.dot(allocatedData.rawDir) < -1e-16) {
                allocatedData.rawDir.cross(THRUST_FORCE, AXIS);
                AXIS.normalize().cross(allocatedData.rawDir, THRUST_FORCE);
                THRUST_FORCE.normalize().mul(len);
            }
        }else if (allocatedData.limitType == LimitType.ANGLE_LIMIT) {
            if (len < 1e-32) {
                THRUST_FORCE.zero();
                return;
            }
            // If the angle between the force and rawDir is past the limit from getCosTheta, rawDir
            // is rotated by getTheta about rawDir×F. This puts the result on the cone edge, toward
            // the force, and it is then scaled back to len.
            if (THRUST_FORCE.dot(allocatedData.rawDir) < len * allocatedData.getCosTheta()) {
                allocatedData.rawDir.cross(THRUST_FORCE, AXIS).normalize();
                // invRot is reused here as the cone rotation; it is rebuilt from the pose on the
                // next call.
                invRot.set(new AxisAngle4d(allocatedData.getTheta(), AXIS));
                allocatedData.rawDir.rotate(invRot, THRUST_FORCE);
                THRUST_FORCE.mul(len);
            }
        }
    }

    protected double getForce() {
        // The base thruster produces no uncontrolled force unless a subclass overrides this.
        return 0;
    }

    protected void updateFinalForce() {}

    public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle handle, double timeStep) {
        // Uncontrolled thrust points along FACING itself, while the allocation direction uses the
        // opposite face.
        if (!getControlEntry().isControlled()) {
            Vec3i dir = this.getBlockState().getValue(BlockStateProperties.FACING).getNormal();
            THRUST_FORCE.set(dir.getX(), dir.getY(), dir.getZ()).mul(getForce() * timeStep);
        } else {
            dumpAllocatedForce(subLevel, timeStep);
        }
        updateFinalForce();
        applyForces(subLevel);
    }

    protected void applyForces(ServerSubLevel subLevel) {
        var forceGroup = subLevel.getOrCreateQueuedForceGroup(ForceGroups.PROPULSION.get());
        // Copies are queued, so later changes to the reused fields do not alter the recorded
        // force.
        forceGroup.applyAndRecordPointForce(new Vector3d(THRUST_POSITION), new Vector3d(THRUST_FORCE));
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        addr = tag.getUUID("addr");
        // Makes sure an address exists after loading.
        getAddress();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // Generates the address before writing if it has never been used, so putUUID always gets a
        // value.
        getAddress();
        tag.putUUID("addr", addr);
    }

    @Override
    public UUID getAddress() {
        // The first call fixes a random address; later calls return the same UUID until read
        // replaces it.
        if (addr == null) {
            addr = UUID.randomUUID();
        }
        return addr;
    }

    @Override
    public Level getLivingLevel() {
        return this.level;
    }

    @Override
    public BlockPos getLocation() {
        return getBlockPos();
    }
}
