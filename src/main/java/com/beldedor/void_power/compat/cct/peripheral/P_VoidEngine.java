/*
 * Lua peripheral for a void engine core: scripts queue linear and angular impulses and read
 * energy, fluid and consumption figures. Impulses are summed into two fixed rings of eight
 * vectors. applyForcesAndTorque drains each ring: it scales every entry by the time step, passes
 * it to the block entity's resource accounting, rotates it into the sub-level's local frame and
 * applies it to the rigid body. Queued impulses take effect only when applyForcesAndTorque runs,
 * and each run empties both rings.
 */
package com.beldedor.void_power.compat.cct.peripheral;

import com.beldedor.void_power.content.block.void_engine.core.VoidEngineCoreTE;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.HashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaterniond;
import org.joml.Vector3d;

public class P_VoidEngine implements IPeripheral {
    protected final VoidEngineCoreTE te;

    public P_VoidEngine(VoidEngineCoreTE te) {
        this.te = te;

        // Eight slots per ring; the vectors are allocated once and zeroed after each drain instead
        // of being replaced.
        int size = 8;
        forces = new Vector3d[size];
        torques = new Vector3d[size];

        for (int i = 0; i < size; i++) {
            forces[i] = new Vector3d();
            torques[i] = new Vector3d();
        }
    }



    @LuaFunction(mainThread = true)
    public boolean isSimulated(){
        return te.isSimulated();
    }

    private void checkEnv() throws LuaException {
        if(!te.isSimulated()) throw new LuaException("This engine is not on a simulated struct.");
    }

    @LuaFunction
    public void linearImpulse(double x, double y, double z) throws LuaException {
        checkEnv();
        synchronized (forces){
            // The slot is the index modulo 8 before the increment: with ten calls before a drain,
            // slots 0 and 1 each hold the sum of two calls and slots 2 to 7 hold one each.
            forces[forceIndex++ % forces.length].add(x,y,z);
        }
    }

    @LuaFunction
    public void angularImpulse(double x, double y, double z) throws LuaException {
        checkEnv();
        synchronized (torques){
            torques[torqueIndex++ % torques.length].add(x,y,z);
        }
    }

    int forceIndex = 0;
    public final Vector3d[] forces;
    int torqueIndex = 0;
    public final Vector3d[] torques;

    final Quaterniond invRot = new Quaterniond();

    public void applyForcesAndTorque(SubLevel subLevel, RigidBodyHandle handle, double timeStep){
        // The inverse orientation is written into the shared invRot before both loops, so forces
        // and torques use the same rotation.
        subLevel.logicalPose().orientation().invert(invRot);

        synchronized (forces){
            // The bound is the smaller of the call count and the ring size: after three calls only
            // slots 0 to 2 are read, and after ten all eight are.
            for (int i = 0; i < Math.min(forceIndex, forces.length); i++) {
                // Copied before scaling, so the stored slot changes only through the zero call
                // below.
                var f = new Vector3d(forces[i]).mul(timeStep);
                // Receives the scaled vector in the frame it was queued in, before rotation; false
                // marks a force here, and true marks a torque in the loop below.
                te.updateImpulseAndConsumeResources(f, false);

                f.rotate(invRot);
                // Applied at a copy of CG_OnGrid, so the rigid body never holds the block entity's
                // own vector.
                handle.applyImpulseAtPoint(new Vector3d(te.CG_OnGrid), f);
                forces[i].zero();
            }

            // Resetting after the loop makes the next linearImpulse call start again at slot 0.
            forceIndex = 0;
        }
        synchronized (torques){
            for (int i = 0; i < Math.min(torqueIndex, torques.length); i++) {
                var t = new Vector3d(torques[i]).mul(timeStep);
                te.updateImpulseAndConsumeResources(t, true);
                t.rotate(invRot);
                handle.applyAngularImpulse(t);
                torques[i].zero();
            }
            torqueIndex = 0;
        }
    }

    @LuaFunction
    public final int getEnergyCapacity(){
        return te.getFE_Storage().getMaxEnergyStored();
    }

    @LuaFunction
    public final int getEnergy(){
        return te.getFE_Storage().getEnergyStored();
    }


    @LuaFunction
    public final int getFluidCapacity(){
        return te.getFluidStorage().getCapacity();
    }

    @LuaFunction
    public final int getFluidAmount(){
        return te.getFluidStorage().getFluidAmount();
    }

    @LuaFunction
    public final double getFluidConsumeRate(){
        synchronized (te.fluid_cost_rater){
            // Read under the rater's monitor, so the value does not interleave with other code
            // that locks the same object.
            return te.fluid_cost_rater.get();
        }
    }

    @LuaFunction
    public final double getFEConsumeRate(){
        synchronized (te.fe_cost_rater){
            return te.fe_cost_rater.get();
        }
    }

    /**
     * Keys are the id string as given; add returns false for an unparsable id, an unknown id or a
     * block without EntityBlock.
     */
    public final HashMap<String, Block> connectionWhiteList = new HashMap<>();

    @LuaFunction(mainThread = true)
    public final boolean addConnectionWhiteList(String block_id) throws LuaException {
        try {
            var bid = ResourceLocation.parse(block_id);
            if (BuiltInRegistries.BLOCK.containsKey(bid)) {
                Block blockInst = BuiltInRegistries.BLOCK.get(bid);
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
                // Absent keys are ignored, and the catch swallows any error, so the call never
                // fails in Lua.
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
        return "void_engine";
    }

    @Override
    public boolean equals(IPeripheral iPeripheral) {
        // Identity comparison, so each wrapper counts only as equal to itself.
        return iPeripheral == this;
    }
}
