/*
 * On each sable physics tick, this block entity refreshes the union body's mass, centre of gravity
 * and inertia, then copies them into cachedPhyState together with the velocities and the block's
 * pose. It then picks a force and torque target and has ShipStruct share it among the managed
 * thrusts. The target is either shipStruct's targetF and targetT, or, in acceleration mode, mass
 * times linear acceleration and inertia times angular acceleration. Thrusts are added and removed
 * by address strings, marked controlled while managed, and all released on invalidate. Nothing is
 * simulated until the first sable tick creates the state.
 */
package com.beldedor.void_power.content.block.thrust_computer;

import com.beldedor.void_power.compat.cct.peripheral.P_ThrustComputer;
import com.beldedor.void_power.content.block.thrust_computer.solver.AddressedThrustManager;
import com.beldedor.void_power.content.capability.AllocableThrust;
import com.beldedor.void_power.registries.VPCapabilities;
import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dan200.computercraft.api.peripheral.PeripheralCapability;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;
import java.util.UUID;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.joml.Vector3d;

/**
 * Shares a wanted force and torque (or, in acceleration mode, the force and torque that give a
 * wanted acceleration) among the thrusts attached to it, on each physics tick.
 */
@EventBusSubscriber(modid = "void_power")
public class ThrustComputerTE extends SmartBlockEntity implements BlockEntitySubLevelActor {
    /**
     * Stays null until the first sable$tick, and isSimulated reports exactly that.
     */
    @Getter
    protected UnionBodyManager unionBodyManager;
    @Getter
    protected StructPhyState cachedPhyState;
    @Getter
    protected final ShipStruct shipStruct = new ShipStruct();
    protected P_ThrustComputer peripheral;

    /**
     * Used only when accMode is set; the physics tick reads these while holding this object's
     * lock.
     */
    public final Vector3d targetLinearAcc = new Vector3d();
    public final Vector3d targetAngleAcc = new Vector3d();
    public volatile boolean accMode = false;
    public volatile boolean enableSolve = true;

    /**
     * Scratch vectors reused every physics tick to hold the force and torque handed to solve.
     */
    private final Vector3d solveF = new Vector3d();
    private final Vector3d solveT = new Vector3d();

    public ThrustComputerTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public P_ThrustComputer getPeripheral() {
        // Made on first request; invalidate drops it, so a later request builds a new one.
        if (peripheral == null) {
            peripheral = new P_ThrustComputer(this);
        }
        return peripheral;
    }

    /**
     * Runs on the first sable tick; until then isSimulated is false.
     */
    private void tryInit() {
        if (unionBodyManager == null) {
            unionBodyManager = new UnionBodyManager();
        }
        if (cachedPhyState == null) {
            cachedPhyState = new StructPhyState();
        }
    }

    public boolean isSimulated() {
        return unionBodyManager != null;
    }

    /**
     * Finds the thrust by address among the loaded ones in this level and takes control of it.
     * A malformed address throws; an unknown one gives false.
     */
    public boolean addManagedThrustSafe(String addr) {
        // UUID.fromString throws IllegalArgumentException for a malformed string.
        UUID id = UUID.fromString(addr);
        IAddressedThrust thrust = AddressedThrustManager.THRUSTS.get(id);
        // Level is compared by identity, so a thrust loaded in another level is refused.
        if (thrust == null || thrust.getLivingLevel() != level) return false;
        AllocableThrust<?> cap = level.getCapability(VPCapabilities.THRUST_ALLOCABLE, thrust.getLocation(), null);
        if (cap == null) return false;
        // Keyed by position, so adding the same thrust twice replaces the entry rather than
        // duplicating it.
        shipStruct.thrustsSet.put(thrust.getLocation(), cap);
        cap.setControlled(true);
        return true;
    }

    /**
     * Releases the managed thrust with this address, even one no longer loaded.
     */
    public boolean removeManagedThrustSafe(String addr) {
        UUID id = UUID.fromString(addr);
        boolean removed = false;
        for (var entry : shipStruct.thrustsSet.entrySet()) {
            // Matching on the owner's own address finds the thrust even after it has left
            // AddressedThrustManager. Removing during iteration is allowed by ConcurrentHashMap.
            if (entry.getValue().getOwner() instanceof IAddressedThrust thrust && id.equals(thrust.getAddress())) {
                shipStruct.thrustsSet.remove(entry.getKey());
                entry.getValue().setControlled(false);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Every thrust is released before the set is cleared, so none stays marked controlled.
        shipStruct.thrustsSet.values().forEach(t -> t.setControlled(false));
        shipStruct.thrustsSet.clear();
        if (unionBodyManager != null) {
            // destroy empties the manager but leaves the field set, so isSimulated stays true.
            unionBodyManager.destroy();
        }
        peripheral = null;
    }

    @Override
    public void sable$tick(ServerSubLevel subLevel) {
        tryInit();
        // The union is this sub-level alone.
        unionBodyManager.related_sublevel.clear();
        unionBodyManager.related_sublevel.add(subLevel.getUniqueId());
    }

    @Override
    public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle handle, double timeStep) {
        if (unionBodyManager == null) return;
        // true also computes inertia, which both acceleration mode and the state cache need.
        unionBodyManager.updatePhyState(subLevel, true);
        // The cache is refreshed before the enableSolve check, so the state stays current even
        // with solving off.
        updateStateCache(subLevel, handle);
        if (!enableSolve) return;
        synchronized (this) {
            if (accMode) {
                synchronized (cachedPhyState) {
                    // Example: mass 1000 and acceleration (0, 2, 0) give F = (0, 2000, 0).
                    solveF.set(targetLinearAcc).mul(cachedPhyState.mass);
                    cachedPhyState.inertia.transform(targetAngleAcc, solveT);
                }
            } else {
                solveF.set(shipStruct.targetF);
                solveT.set(shipStruct.targetT);
            }
        }
        // solve runs outside both locks. The orientation turns each thrust's local offset and
        // direction into the world frame.
        shipStruct.solve(subLevel.logicalPose().orientation(), solveF, solveT);
    }

    /**
     * As the pose sensor's: union CG, mass and inertia, velocities, the block's turned rotation and
     * world position.
     */
    public void updateStateCache(ServerSubLevel subLevel, RigidBodyHandle handle) {
        synchronized (cachedPhyState) {
            cachedPhyState.centerOfMass.set(unionBodyManager.CG);
            handle.getLinearVelocity(cachedPhyState.velocity);
            handle.getAngularVelocity(cachedPhyState.omega);
            Pose3d pose = subLevel.logicalPose();
            cachedPhyState.dumpPatchedRot(getBlockState().getValue(ThrustComputerBlock.FACING), pose.orientation());
            var pos = getBlockPos().getCenter();
            // Local block centre to world: subtract the rotation point, rotate by the orientation,
            // add the pose position. If the centre equals the rotation point, the result is just
            // pose.position.
            cachedPhyState.position.set(pos.x, pos.y, pos.z).sub(pose.rotationPoint()).rotate(pose.orientation()).add(pose.position());
            cachedPhyState.mass = unionBodyManager.getTotalMass();
            unionBodyManager.totalInertia.get(cachedPhyState.inertia);
            // With zero total mass the tensor is zero, and this inverse is not finite.
            unionBodyManager.totalInertia.invert(cachedPhyState.invInertia);
        }
    }

    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face exposes the same peripheral instance.
        event.registerBlockEntity(
                PeripheralCapability.get(),
                VPTileEntites.THRUST_COMPUTER_TE.get(),
                (te, side) -> te.getPeripheral()
        );
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }
}
