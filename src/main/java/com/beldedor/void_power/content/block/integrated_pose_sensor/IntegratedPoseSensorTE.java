/*
 * Tracks the physical state of the sub-level this block sits on and exposes it to ComputerCraft
 * through a lazily created peripheral. On its first run, sable$tick creates a UnionBodyManager and
 * a StructPhyState, and each run chooses which sub-levels form the union. Each physics tick then
 * refreshes the union's mass properties, copies pose, velocities and inertia into the shared
 * cache, and may queue a "phy_tick" event. Physics ticks do nothing until sable$tick has run once.
 */
package com.beldedor.void_power.content.block.integrated_pose_sensor;

import com.beldedor.void_power.compat.cct.lua.LuaPhyStateSnapshot;
import com.beldedor.void_power.compat.cct.peripheral.P_IntegratedPoseSensor;
import com.beldedor.void_power.content.block.thrust_computer.StructPhyState;
import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerBlock;
import com.beldedor.void_power.content.block.thrust_computer.UnionBodyManager;
import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dan200.computercraft.api.peripheral.PeripheralCapability;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.joml.Matrix3d;
import org.joml.Vector3d;

@EventBusSubscriber
public class IntegratedPoseSensorTE extends SmartBlockEntity implements BlockEntitySubLevelActor{
    @Getter
    protected UnionBodyManager unionBodyManager;
    @Getter
    protected StructPhyState cachedPhyState;
    protected P_IntegratedPoseSensor peripheral;

    /**
     * Built on first use and then reused. invalidate drops it, so a later call builds a fresh one.
     * The capability below returns this object for every side.
     */
    public P_IntegratedPoseSensor getPeripheral(){
        if(peripheral == null){
            peripheral = new P_IntegratedPoseSensor(this);
        }
        return peripheral;
    }

    /**
     * Both objects stay null until the block has been ticked on a sub-level.
     */
    private void tryInit(){
        if(unionBodyManager == null){
            unionBodyManager = new UnionBodyManager();
        }
        if(cachedPhyState == null){
            cachedPhyState = new StructPhyState();
        }
    }

    public boolean isSimulated(){
        return unionBodyManager != null;
    }

    public IntegratedPoseSensorTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if(unionBodyManager != null){
            unionBodyManager.destroy();
        }
        peripheral = null;
    }

    @Override
    public void sable$tick(ServerSubLevel subLevel) {
        tryInit();
        // With an empty whitelist the union is only this block's own sub-level. Otherwise the
        // manager rebuilds it using checkBlock, with a per-body callback that does nothing.
        if(getPeripheral().connectionWhiteList.isEmpty()){
            unionBodyManager.related_sublevel.clear();
            unionBodyManager.related_sublevel.add(subLevel.getUniqueId());
        } else {
            unionBodyManager.updateBodiesUnion(subLevel, (p) -> {
            }, this::checkBlock);
        }
    }

    /**
     * Returns false only for a block entity whose block's registry id string is a whitelist key.
     * Other actors, and any exception during the lookup, give true.
     */
    protected boolean checkBlock(BlockEntitySubLevelActor actor) {
        if(actor instanceof BlockEntity te){
            try{
                return !getPeripheral().connectionWhiteList.containsKey(BuiltInRegistries.BLOCK.getKey(te.getBlockState().getBlock()).toString());
            } catch (Exception ignored) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle handle, double timeStep) {
        if (unionBodyManager == null) return;
        // Order matters: the union is updated first so the centre of mass, mass and inertia cached
        // below come from this tick, and the event goes last so it reads the refreshed cache.
        updateUnionState(subLevel);
        updateStateCache(subLevel, handle);
        trySendPhyTickEvent();
    }

    private void updateUnionState(ServerSubLevel selfSubLevel) {
        unionBodyManager.updatePhyState(selfSubLevel, true);
    }

    public void updateStateCache(ServerSubLevel subLevel, RigidBodyHandle handle) {
        if (cachedPhyState == null) return;
        // Code that locks the same object reads all fields from one update rather than a mix of
        // two ticks.
        synchronized (cachedPhyState) {
            cachedPhyState.centerOfMass.set(unionBodyManager.CG);
            handle.getLinearVelocity(cachedPhyState.velocity);
            handle.getAngularVelocity(cachedPhyState.omega);
            var face = this.getBlockState().getValue(ThrustComputerBlock.FACING);
            var pose = subLevel.logicalPose();

            cachedPhyState.dumpPatchedRot(face, pose.orientation());
            var pos = getBlockPos().getCenter();
            // Maps the block centre from sub-level to world coordinates: subtract the rotation
            // point, rotate by the orientation, then add the pose position. For example, centre
            // (0.5, 64.5, 0.5), the same rotation point, identity orientation and position (100,
            // 70, -20) give (100, 70, -20).
            cachedPhyState.position.set(pos.x, pos.y, pos.z).sub(pose.rotationPoint()).rotate(pose.orientation()).add(pose.position());

            cachedPhyState.mass = unionBodyManager.getTotalMass();
            unionBodyManager.totalInertia.get(cachedPhyState.inertia);
            // invert writes the inverse into invInertia and leaves totalInertia unchanged.
            unionBodyManager.totalInertia.invert(cachedPhyState.invInertia);
        }
    }

    protected void trySendPhyTickEvent(){
        // The supplier copies every cached vector and matrix, so the snapshot shares no objects
        // with the cache the next tick overwrites.
        if(peripheral == null || !peripheral.event_enabled) return;
        peripheral.pushEventLazy("phy_tick",
                () -> new LuaPhyStateSnapshot(new Vector3d(cachedPhyState.position),
                new Vector3d(cachedPhyState.centerOfMass), new Matrix3d(cachedPhyState.rotation), new Matrix3d(cachedPhyState.inertia),
                new Vector3d(cachedPhyState.velocity), new Vector3d(cachedPhyState.omega)));
    }

    @SubscribeEvent
    public static void registerCapability(RegisterCapabilitiesEvent event){
        event.registerBlockEntity(
                PeripheralCapability.get(),
                VPTileEntites.INTEGRATED_POSE_SENSOR_TE.get(),
                (te, side) -> te.getPeripheral()
        );
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }
}
