/*
 * Holds the engine's FE and fluid stores and turns impulses into resource costs. Each sable tick
 * rebuilds the set of bodies the engine acts on and publishes the previous tick's spending. That
 * set is either the engine's own sub-level alone or a union filtered by the peripheral's
 * whitelist. Each physics tick refreshes the union's state, maps its centre of gravity into
 * sub-level coordinates, and hands force application to the peripheral.
 * updateImpulseAndConsumeResources scales an impulse vector to what both resources can pay, then
 * charges for it. Structure teardown and deferred re-placement also run here, called in by the
 * block.
 */
package com.beldedor.void_power.content.block.void_engine.core;

import com.beldedor.void_power.compat.cct.peripheral.P_VoidEngine;
import com.beldedor.void_power.content.block.multi_block_structure.IFEHolderMB;
import com.beldedor.void_power.content.block.multi_block_structure.IFluidHolderMB;
import com.beldedor.void_power.content.block.multi_block_structure.IPeripheralHolderMB;
import com.beldedor.void_power.content.block.thrust_computer.UnionBodyManager;
import com.google.common.util.concurrent.AtomicDouble;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dan200.computercraft.api.peripheral.IPeripheral;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;
import java.util.function.Function;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.joml.Quaterniond;
import org.joml.Vector3d;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VoidEngineCoreTE extends SmartBlockEntity implements IPeripheralHolderMB, IFEHolderMB, IFluidHolderMB, GeoBlockEntity, BlockEntitySubLevelActor {
    @Getter protected final VoidEngineFluidStorage FluidStorage;
    @Getter protected final VoidEngineFEStorage FE_Storage;

    protected P_VoidEngine peripheral;
    protected UnionBodyManager unionBodyManager;

    /**
     * Result of each physics tick: the union's centre of gravity in this sub-level's coordinates,
     * refreshed before the peripheral applies forces.
     */
    public final Vector3d CG_OnGrid = new Vector3d();

    /**
     * Total FE and fluid charged between the two most recent sable ticks. Only sable$tick sets
     * these.
     */
    public final AtomicDouble fe_cost_rater = new AtomicDouble(0);
    public final AtomicDouble fluid_cost_rater = new AtomicDouble(0);

    /**
     * Fractional FE and fluid already taken from storage but not yet spent, because storage moves
     * whole units. Right after an extraction, each is below 1.
     */
    double fe_buffer = 0;
    double fluid_buffer = 0;

    /**
     * Running sums of the costs charged since the last sable tick. sable$tick moves them into the
     * raters and resets them to zero.
     */
    double fe_cost_rate = 0;
    double fluid_cost_rate = 0;

    /**
     * Scratch quaternion reused by every physics tick for the inverse orientation.
     */
    final Quaterniond invRot = new Quaterniond();
    /**
     * Decides whether onStuffingDestroy drops the core as an item. setNoDrop clears it.
     */
    boolean dropBlock = true;
    /**
     * Set by the first onStuffingDestroy call, so re-entrant calls caused by the teardown itself
     * return at once.
     */
    boolean onRemoving = false;

    /**
     * A pending request to re-place the structure. The next server tick consumes it, and it is
     * saved to NBT so it survives unloading.
     */
    protected boolean needCheck = false;

    private static final String NBT_FE = "fe_storage";
    private static final String NBT_FLUID = "fluid_storage";
    private static final String NBT_FE_BUF = "fe_buffer";
    private static final String NBT_FLUID_BUF = "fluid_buffer";
    private static final String NBT_CHECK_STRUCT_NEXT_TICK = "check_struct_nt";

    private void tryInit(){
        // The manager is created by the first sable tick. invalidate destroys it and sets it back
        // to null.
        if(unionBodyManager == null){
            unionBodyManager = new UnionBodyManager();
        }
    }

    /**
     * True from the first sable tick until invalidate drops the manager.
     */
    public boolean isSimulated(){
        return this.unionBodyManager != null;
    }

    public VoidEngineCoreTE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.FE_Storage = new VoidEngineFEStorage(this);
        this.FluidStorage = new VoidEngineFluidStorage(this);
    }

    @Override
    public void tick() {
        super.tick();
        if(level.isClientSide) return;

        if(needCheck){
            // The flag is cleared before placement, so one request leads to exactly one placement.
            needCheck = false;
            VoidEngineCoreBlock.MB_STRUCTURE.place(level, getBlockPos(),
                    getBlockState().getValue(VoidEngineCoreBlock.FACING));
        }
    }

    public void sable$tick(ServerSubLevel subLevel) {
        tryInit();
        // With an empty whitelist the union is just this sub-level. Otherwise the union is
        // rebuilt, with checkBlock judging each actor.
        if(getPeripheral().connectionWhiteList.isEmpty()){
            unionBodyManager.related_sublevel.clear();
            unionBodyManager.related_sublevel.add(subLevel.getUniqueId());
        }
        else{
            unionBodyManager.updateBodiesUnion(subLevel, bpos -> {}, this::checkBlock);
        }
        // Publishes the costs summed since the last sable tick and starts a new sum, holding each
        // rater's monitor during the swap.
        synchronized (fe_cost_rater){
            fe_cost_rater.set(fe_cost_rate);
            fe_cost_rate = 0;
        }
        synchronized (fluid_cost_rater){
            fluid_cost_rater.set(fluid_cost_rate);
            fluid_cost_rate = 0;
        }
    }

    /**
     * Returns false only for a block entity whose block's registry id is a whitelist key. Any
     * other actor, or any exception during the lookup, gives true.
     */
    protected boolean checkBlock(BlockEntitySubLevelActor actor){
        if(actor instanceof BlockEntity te) {
            try{
                return !getPeripheral().connectionWhiteList.containsKey(
                        BuiltInRegistries.BLOCK.getKey(te.getBlockState().getBlock()).toString()
                );
            }catch (Exception e){
                return true;
            }
        }
        return true;
    }

    @Override
    public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle handle, double timeStep) {
        // A physics tick can come before the first sable tick has created the manager.
        if (unionBodyManager == null) return;
        // Refreshes the union's physics state before its mass and centre of gravity are read. A
        // union with zero mass applies no force.
        updateUnionState(subLevel);
        if(peripheral != null && unionBodyManager.getTotalMass() > 0){
            Pose3d pose = subLevel.logicalPose();
            // Converts the union's centre of gravity from world space into sub-level space:
            // subtract the position, apply the inverse rotation, then add the rotation point.
            // invert(invRot) writes into the scratch quaternion, so the pose orientation is left
            // untouched.
            CG_OnGrid.set(unionBodyManager.CG)
                    .sub(pose.position())
                    .rotate(pose.orientation().invert(invRot).normalize())
                    .add(pose.rotationPoint());

            peripheral.applyForcesAndTorque(subLevel, handle, timeStep);
        }
    }

    /**
     * Costs grow linearly with the force's length and are the same for linear and angular
     * impulses. FE costs 0.1 per unit and fluid 0.002, so a force of 1000 costs 100 FE and 2 fluid
     * units.
     */
    public double getLinearImpulseFECost(double force){
        return force * 0.1;
    }

    public double getAngularImpulseFECost(double force){
        return force * 0.1;
    }

    public double getLinearImpulseFluidCost(double force){
        return force * 0.002;
    }

    public double getAngularImpulseFluidCost(double force){
        return force * 0.002;
    }

    /**
     * Returns the fraction, from 0 to 1, of costFunc(f_len) that the buffer plus storage can
     * cover. With simulate set, nothing changes. A cost below the buffer is paid from the buffer
     * alone. Otherwise whole units are extracted: a cost of 2.3 with buffer 0 takes ceil(2.3) = 3
     * and keeps 0.7. A cost equal to the buffer, including 0, asks for 0 units and returns 1, so
     * the division below never sees zero.
     */
    public double getForceRateAndFEConsume(double f_len, Function<Double, Double> costFunc, boolean simulate){
        double fe_buf_sim = fe_buffer;
        double fe_cost_d = costFunc.apply(f_len);
        if(fe_cost_d < fe_buf_sim){
            fe_buf_sim -= fe_cost_d;
            if(!simulate){
                fe_buffer = fe_buf_sim;
                fe_cost_rate += fe_cost_d;
            }
            return 1;
        }
        int fe_cost_i = (int) Math.ceil(fe_cost_d - fe_buf_sim);
        int real_fe_cost = FE_Storage.extractEnergyByTE(fe_cost_i, simulate);
        if(real_fe_cost == fe_cost_i){
            // Keeps the leftover of the rounded-up extraction, never below zero.
            fe_buf_sim = Math.max(0, fe_buf_sim + fe_cost_i - fe_cost_d);
            if(!simulate) {
                fe_buffer = fe_buf_sim;
                fe_cost_rate += fe_cost_d;
            }
            return 1;
        }else {
            // Storage fell short. Example: cost 10, buffer 0.5, and only 4 of the 10 needed units
            // available gives 4.5 / 10 = 0.45, and the buffer empties.
            double real = real_fe_cost + fe_buf_sim;
            fe_buf_sim = 0;
            if(!simulate) {
                fe_buffer = fe_buf_sim;
                fe_cost_rate += fe_cost_d;
            }
            return real/fe_cost_d;
        }
    }

    /**
     * Follows the same buffering and rate rule as getForceRateAndFEConsume, drawing whole units
     * from FluidStorage. simulate selects FluidAction.SIMULATE or EXECUTE.
     */
    public double getForceRateAndFluidConsume(double f_len, Function<Double, Double> costFunc, boolean simulate){
        double fluid_buf_sim = fluid_buffer;
        double fluid_cost_d = costFunc.apply(f_len);
        if(fluid_cost_d < fluid_buf_sim){
            fluid_buf_sim -= fluid_cost_d;
            if(!simulate) {
                fluid_buffer = fluid_buf_sim;
                fluid_cost_rate += fluid_cost_d;
            }
            return 1;
        }
        int fluid_cost_i = (int) Math.ceil(fluid_cost_d - fluid_buf_sim);
        int real_fluid_cost = FluidStorage.drainByTe(fluid_cost_i, simulate? IFluidHandler.FluidAction.SIMULATE : IFluidHandler.FluidAction.EXECUTE);
        if(real_fluid_cost == fluid_cost_i){
            fluid_buf_sim = Math.max(0, fluid_buf_sim + fluid_cost_i - fluid_cost_d);
            if(!simulate) {
                fluid_buffer = fluid_buf_sim;
                fluid_cost_rate += fluid_cost_d;
            }
            return 1;
        }else {
            double real = real_fluid_cost + fluid_buf_sim;
            fluid_buf_sim = 0;
            if(!simulate) {
                fluid_buffer = fluid_buf_sim;
                fluid_cost_rate += fluid_cost_d;
            }
            return real/fluid_cost_d;
        }
    }

    /**
     * Scales f in place, so the caller sees the affordable impulse. Both resources are simulated
     * first, so neither is charged for force the other cannot pay, and the smaller rate wins.
     * Example: FE covers 0.5 and fluid covers 1, so f is halved and both are then charged for half
     * its length.
     */
    public void updateImpulseAndConsumeResources(Vector3d f, boolean isAngular){
        double f_len = f.length();
        double fe_rate = getForceRateAndFEConsume(f_len,
                isAngular? this::getAngularImpulseFECost:this::getLinearImpulseFECost,
                true);
        double fluid_rate = getForceRateAndFluidConsume(f_len,
                isAngular? this::getAngularImpulseFluidCost:this::getLinearImpulseFluidCost,
                true);

        // scale the impulse down to what the available resources can pay for
        double rate = Math.min(fe_rate, fluid_rate);

        f_len *= rate;

        f.mul(rate);
        // Charges both resources for the scaled length only.
        getForceRateAndFEConsume(f_len,
                isAngular? this::getAngularImpulseFECost:this::getLinearImpulseFECost,
                false);
        getForceRateAndFluidConsume(f_len,
                isAngular? this::getAngularImpulseFluidCost:this::getLinearImpulseFluidCost,
                false);
    }



    private void updateUnionState(ServerSubLevel selfSubLevel){
        unionBodyManager.updatePhyState(selfSubLevel, false);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Dropping the manager makes isSimulated false, and physics ticks return early until a
        // later sable tick creates a new manager.
        if(unionBodyManager != null){
            unionBodyManager.destroy();
            unionBodyManager = null;
        }
    }


    public void setNoDrop(){
        if(level.isClientSide) return;
        this.dropBlock = false;
    }

    public void onStuffingDestroy(){
        if(onRemoving) return;
        onRemoving = true;
        // Destroys the structure for the core's current facing, then breaks the core itself,
        // dropping it only if dropBlock is still set.
        VoidEngineCoreBlock.MB_STRUCTURE.destroy(level, getBlockPos(),
                getBlockState().getValue(VoidEngineCoreBlock.FACING));
        final BlockPos bpos = getBlockPos();
        level.destroyBlock(bpos, dropBlock);
        // Sets the position to whatever state it now holds with a block update, so neighbours are
        // notified.
        level.setBlockAndUpdate(bpos, level.getBlockState(bpos));
    }

    public void checkStructNextTick(){
        needCheck = true;
    }


    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag,registries,clientPacket);
        // Energy is saved as whole units. The fractional buffers below are saved separately, so
        // partly paid units are kept.
        tag.putInt(NBT_FE, FE_Storage.getEnergyStored());
        // Fluid is written only when non-empty. On read, a missing key means an empty tank.
        if(!FluidStorage.getFluid().isEmpty())
        tag.put(NBT_FLUID, FluidStorage.getFluid().save(registries));

        tag.putDouble(NBT_FE_BUF, fe_buffer);
        tag.putDouble(NBT_FLUID_BUF, fluid_buffer);
        tag.putBoolean(NBT_CHECK_STRUCT_NEXT_TICK, needCheck);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // Every key is optional. A missing key leaves the current value in place; a missing fluid
        // empties the tank.
        if(tag.contains(NBT_FE)){
            FE_Storage.setEnergy(tag.getInt(NBT_FE));
        }
        if(tag.contains(NBT_FLUID)){
            FluidStorage.setFluid(FluidStack.parseOptional(registries, tag.getCompound(NBT_FLUID)));
        }else{
            FluidStorage.setFluid(FluidStack.EMPTY);
        }
        if(tag.contains(NBT_FE_BUF)){
            fe_buffer = tag.getDouble(NBT_FE_BUF);
        }
        if(tag.contains(NBT_FLUID_BUF)){
            fluid_buffer = tag.getDouble(NBT_FLUID_BUF);
        }
        if(tag.contains(NBT_CHECK_STRUCT_NEXT_TICK)){
            needCheck = tag.getBoolean(NBT_CHECK_STRUCT_NEXT_TICK);
        }
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {

    }


    @Override
    public IEnergyStorage getEnergyStorage(Direction direction, int index) {
        // Every FE port gets this same storage, whatever its side or index.
        return FE_Storage;
    }

    @Override
    public IFluidHandler getFluidStorage(Direction direction, int index) {
        // Every fluid port likewise gets this one tank.
        return FluidStorage;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public IPeripheral getPeripheral(Direction side, int index) {
        return getPeripheral();
    }

    /**
     * Created on first request and shared by every side and port.
     */
    public P_VoidEngine getPeripheral(){
        if(peripheral == null){
            peripheral = new P_VoidEngine(this);
        }
        return peripheral;
    }

    @Override
    protected AABB createRenderBoundingBox() {
        // Moves the inherited box up one block and grows it by one on each side. For a one-block
        // box at the core, that spans x-1..x+2, y..y+3 and z-1..z+2, covering the structure cube.
        return super.createRenderBoundingBox().move(0, 1, 0).inflate(1, 1, 1);
    }
}
