/*
 * Lua peripheral that lets ComputerCraft scripts manage which thrusters a thrust computer block
 * controls, read its cached physics state, and set force, torque or acceleration targets. Most
 * calls first run checkEnv, which throws unless the block entity is simulated. State getters lock
 * the object from getCachedPhyState during each read. Force and torque targets go into vectors on
 * the ship structure. Acceleration targets and the accMode and enableSolve flags live on the block
 * entity and keep their values until a script overwrites them.
 */
package com.beldedor.void_power.compat.cct.peripheral;

import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerTE;
import com.beldedor.void_power.utils.CCUtils;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class P_ThrustComputer implements IPeripheral {
    protected final ThrustComputerTE te;

    public P_ThrustComputer(ThrustComputerTE te) {
        this.te = te;
    }

    /**
     * Main-thread query with no guard, so a script can test it before calling methods that throw
     * on an unsimulated block.
     */
    @LuaFunction( mainThread = true )
    public boolean isSimulated(){
        return te.isSimulated();
    }

    @LuaFunction( mainThread = true )
    public boolean attachThrust(String addr) throws LuaException{
        checkEnv();
        try{
            // A LuaException from the block entity passes through unchanged; any other exception
            // is rewrapped with only its message, so the script always receives a LuaException.
            return te.addManagedThrustSafe(addr);
        }catch (Exception e){
            if(e instanceof LuaException exception){
                throw exception;
            }
            throw new LuaException(e.getMessage());
        }
    }

    @LuaFunction( mainThread = true )
    public void listThrust() throws LuaException{
        checkEnv();
        // Output goes to the server's standard output, not to the calling computer, and the Lua
        // call itself returns nothing.
        System.out.println("Thrust List:");
        te.getShipStruct().thrustsSet.keySet().forEach(k->{
            // Each key is a block position, and only its three coordinates are printed.
            System.out.printf("    Pos: (%d, %d, %d)\n", k.getX(), k.getY(), k.getZ());
        });
    }

    private void checkEnv() throws LuaException {
        if(!te.isSimulated()) throw new LuaException("This controller is not on a simulated struct.");
    }

    @LuaFunction( mainThread = true )
    public boolean detachThrust(String addr) throws LuaException{
        checkEnv();
        try{
            return te.removeManagedThrustSafe(addr);
        }catch (Exception e){
            if(e instanceof LuaException exception){
                throw exception;
            }

            throw new LuaException(e.getMessage());
        }
    }

    @LuaFunction()
    public Map<String, Double> getCenterOfMassPosition() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        // Same locking as the other getters: the state object's monitor is held only while the map
        // is built.
        synchronized (state){
            return CCUtils.dumpVec3(state.centerOfMass);
        }
    }

    @LuaFunction()
    public Map<String, Double> getControllerPosition() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.position);
        }
    }

    @LuaFunction()
    public Map<String, Double> getStructLinerVelocity() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.velocity);
        }
    }

    @LuaFunction()
    public Map<String, Double> getStructAngleVelocity() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return CCUtils.dumpVec3(state.omega);
        }
    }

    @LuaFunction()
    public List<List<Double>> getStructRotationMatrix() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getControllerRotationMat();
        }
    }

    @LuaFunction()
    public Map<String, Object> getControllerFacesDirection() throws LuaException{
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getFacesDirection();
        }
    }

    @LuaFunction()
    public final Map<String, Object> getControllerEuler() throws LuaException {
        checkEnv();
        var state = te.getCachedPhyState();
        synchronized (state){
            return state.getEuler();
        }
    }

    @LuaFunction()
    public void setTargetForce(double x, double y, double z) throws LuaException{
        checkEnv();
        // A NaN or infinite component makes the whole call a silent no-op and keeps the previous
        // target; for example, setTargetForce(1, 0/0, 2) changes nothing.
        if(!Double.isFinite(x)) return;
        if(!Double.isFinite(y)) return;
        if(!Double.isFinite(z)) return;
        // Overwrites the stored target instead of adding to it, so repeated calls keep only the
        // last value.
        te.getShipStruct().targetF.set(x, y, z);
    }

    @LuaFunction()
    public void setTargetTorque(double x, double y, double z) throws LuaException{
        checkEnv();
        if(!Double.isFinite(x)) return;
        if(!Double.isFinite(y)) return;
        if(!Double.isFinite(z)) return;
        te.getShipStruct().targetT.set(x, y, z);
    }

    @LuaFunction()
    public void setTargetLinerAcceleration(double x, double y, double z) throws LuaException{
        checkEnv();
        if(!Double.isFinite(x)) return;
        if(!Double.isFinite(y)) return;
        if(!Double.isFinite(z)) return;
        // Acceleration targets are stored on the block entity, not on the ship structure used by
        // the force and torque setters.
        te.targetLinearAcc.set(x,y,z);
    }

    @LuaFunction()
    public void setTargetAngleAcceleration(double x, double y, double z) throws LuaException{
        checkEnv();
        if(!Double.isFinite(x)) return;
        if(!Double.isFinite(y)) return;
        if(!Double.isFinite(z)) return;
        te.targetAngleAcc.set(x,y,z);
    }

    @LuaFunction()
    public final void setEnableAccelerationMode(boolean enable) throws LuaException{
        // Written under the block entity's monitor, but the getter below reads it without a lock.
        synchronized (te){
            te.accMode = enable;
        }
    }

    @LuaFunction()
    public final boolean isAccelerationModeEnabled() throws LuaException{
        return te.accMode;
    }

    @LuaFunction()
    public void setEnableSolve(boolean value) {
        te.enableSolve = value;
    }

    @LuaFunction()
    public boolean isSolveEnabled(){
        return te.enableSolve;
    }

    @NotNull
    @Override
    public String getType() {
        // The type name scripts see for this peripheral.
        return "engine_controller";
    }

    @Override
    public boolean equals(IPeripheral iPeripheral) {
        return iPeripheral == this;
    }
}
