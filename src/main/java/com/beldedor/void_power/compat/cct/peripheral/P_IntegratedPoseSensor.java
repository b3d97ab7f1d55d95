/*
 * Exposes a block entity's cached physics state to ComputerCraft computers as a Lua peripheral,
 * and pushes events to those computers. Each pose getter first calls checkEnv, which throws a
 * LuaException unless the block entity reports it is simulated. The getter then reads one field or
 * derived value of the state object from getCachedPhyState while holding that object's monitor.
 * Scripts can also edit a string-keyed whitelist of blocks that implement EntityBlock. attach and
 * detach keep the set of attached computers, and pushEvent and pushEventLazy deliver events to
 * that set.
 */
package com.beldedor.void_power.compat.cct.peripheral;

import com.beldedor.void_power.content.block.integrated_pose_sensor.IntegratedPoseSensorTE;
import com.beldedor.void_power.utils.CCUtils;
import com.google.common.collect.Sets;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;

import org.jetbrains.annotations.NotNull;

public class P_IntegratedPoseSensor implements IPeripheral {
    /**
     * Every read goes through this block entity; the peripheral keeps no physics values of its
     * own.
     */
    final IntegratedPoseSensorTE te;
    public P_IntegratedPoseSensor(IntegratedPoseSensorTE te) {
        this.te = te;
    }

    /**
     * Runs on the server main thread with no guard and never throws, so a script can test it
     * before calling the getters that do throw.
     */
    @LuaFunction(mainThread = true)
    public final boolean isSimulated(){
        return te.isSimulated();
    }

    /**
     * Shared guard for the getters below; the message is the error text a Lua script receives.
     */
    private void checkEnv() throws LuaException {
        if(!te.isSimulated()) throw new LuaException("This engine is not on a simulated structure.");
    }

    @LuaFunction()
    public final Map<String, Double> getCenterOfMassPosition() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        // Functions without mainThread run on the computer's own thread, so the lock keeps each
        // read from interleaving with other code that synchronizes on the same state object.
        synchronized (state){
            // Converted through CCUtils.dumpVec3 while the lock is still held, so all components
            // come from one moment.
            return CCUtils.dumpVec3(state.centerOfMass);
        }
    }

    @LuaFunction()
    public final double getMass() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.mass;
        }
    }

    @LuaFunction()
    public final Map<String, Double> getSensorPosition() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.position);
        }
    }

    @LuaFunction()
    public final Map<String, Double> getStructureLinerVelocity() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.velocity);
        }
    }

    @LuaFunction()
    public Map<String, Double> getStructureAngleVelocity() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.omega);
        }
    }

    @LuaFunction()
    public final List<List<Double>> getStructureRotationMatrix() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            // The lock covers only building the returned list, not the script's later use of it.
            return state.getControllerRotationMat();
        }
    }

    @LuaFunction()
    public final Map<String, Object> getSensorFacesDirection() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getFacesDirection();
        }
    }

    @LuaFunction()
    public final Map<String, Object> getSensorEuler() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getEuler();
        }
    }


    @LuaFunction()
    public final List<List<Double>> getStructureInertia() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getInertia();
        }
    }

    /**
     * Keys are the id string exactly as passed, not the parsed ResourceLocation, so an entry added
     * as "chest" is removed only by "chest", not by "minecraft:chest".
     */
    public final HashMap<String, Block> connectionWhiteList = new HashMap<>();

    @LuaFunction(mainThread = true)
    public final boolean addConnectionWhiteList(String block_id) throws LuaException {
        try {
            // An id that fails to parse throws, and the catch turns that into false instead of a
            // Lua error.
            var bid = ResourceLocation.parse(block_id);
            if (BuiltInRegistries.BLOCK.containsKey(bid)) {
                Block blockInst = BuiltInRegistries.BLOCK.get(bid);
                // Only blocks implementing EntityBlock are accepted; a known id for a plain block
                // returns false and leaves the map unchanged.
                if (blockInst instanceof EntityBlock) {
                    synchronized (connectionWhiteList) {
                        connectionWhiteList.put(block_id, blockInst);
                    }
                    return true;
                }
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }

    @LuaFunction(mainThread = true)
    public final void removeConnectionWhiteList(String block_id) throws LuaException {
        try {
            synchronized (connectionWhiteList){
                // Removing an absent key does nothing, so the call succeeds silently for ids that
                // were never added.
                connectionWhiteList.remove(block_id);
            }
        }catch (Exception ignored){
        }
    }

    @LuaFunction(mainThread = true)
    public final void clearConnectionWhiteList() throws LuaException {
        try {
            synchronized (connectionWhiteList){
                connectionWhiteList.clear();
            }
        }catch (Exception ignored){
        }
    }

    @NotNull
    @Override
    public String getType() {
        return "integrated_pose_sensor";
    }


    @Override
    public boolean equals(IPeripheral iPeripheral) {
        // Identity comparison: two peripherals wrapping the same block entity still count as
        // different.
        return iPeripheral == this;
    }


    @Override
    public void attach(@NotNull IComputerAccess computer) {
        // Uses the same lock as pushEvent, so a computer is never added while an event is being
        // delivered.
        synchronized (computers){
            computers.add(computer);
        }
    }

    @Override
    public void detach(@NotNull IComputerAccess computer) {
        synchronized (computers){
            computers.remove(computer);
        }
    }

    /**
     * Only Lua toggles it here, and neither pushEvent nor pushEventLazy reads it.
     */
    public boolean event_enabled = false;

    @LuaFunction
    public final void enablePhysicsTickEvent(){
        event_enabled = true;
    }

    @LuaFunction
    public final void disablePhysicsTickEvent(){
        event_enabled = false;
    }

    /**
     * A concurrent set that attach, detach and delivery also lock, so each event goes to one
     * consistent set of computers.
     */
    protected final Set<IComputerAccess> computers = Sets.newConcurrentHashSet();
    public void pushEvent(String event, Object... data){
        synchronized (computers){
            for (IComputerAccess computer : computers) {
                // The varargs array is forwarded as is, so each element of data becomes a separate
                // event argument.
                computer.queueEvent(event, data);
            }
        }
    }

    public void pushEventLazy(String event, Supplier<Object> data_generator){
        synchronized (computers){
            // With no computers attached the supplier is never called, so an expensive payload is
            // not built for nobody.
            if(computers.isEmpty()) return;
            // The generated value has static type Object, so it arrives as one event argument even
            // if it is a collection.
            var data = data_generator.get();
            for (IComputerAccess computer : computers) {
                computer.queueEvent(event, data);
            }
        }
    }
}
