/*
 * Holds the six quantities of one physics tick and hands them to Lua scripts. Each getter converts
 * its stored JOML value at call time, vectors through CCUtils.dumpVec3 and matrices through
 * CCUtils.dumpMat3.
 */
package com.beldedor.void_power.compat.cct.lua;

import com.beldedor.void_power.utils.CCUtils;

import dan200.computercraft.api.lua.LuaFunction;

import java.util.List;
import java.util.Map;

import org.joml.Matrix3d;
import org.joml.Vector3d;

/**
 * The data of a phy_tick event: one physics tick's state, copied. Vectors read as {x, y, z},
 * matrices as their rows.
 */
public class LuaPhyStateSnapshot {
    private final Vector3d position;
    private final Vector3d centerOfMass;
    private final Matrix3d rotation;
    private final Matrix3d inertia;
    private final Vector3d velocity;
    private final Vector3d omega;

    /**
     * Stores the references it is given without copying them, so a caller that changes these
     * objects afterwards changes what the getters report.
     */
    public LuaPhyStateSnapshot(Vector3d position, Vector3d centerOfMass, Matrix3d rotation, Matrix3d inertia, Vector3d velocity, Vector3d omega) {
        this.position = position;
        this.centerOfMass = centerOfMass;
        this.rotation = rotation;
        this.inertia = inertia;
        this.velocity = velocity;
        this.omega = omega;
    }

    @LuaFunction
    public final Map<String, Double> getPosition() {
        return CCUtils.dumpVec3(position);
    }

    @LuaFunction
    public final Map<String, Double> getCenterOfMass() {
        return CCUtils.dumpVec3(centerOfMass);
    }

    @LuaFunction
    public final List<List<Double>> getRotation() {
        return CCUtils.dumpMat3(rotation);
    }

    @LuaFunction
    public final List<List<Double>> getInertia() {
        return CCUtils.dumpMat3(inertia);
    }

    @LuaFunction
    public final Map<String, Double> getVelocity() {
        return CCUtils.dumpVec3(velocity);
    }

    @LuaFunction
    public final Map<String, Double> getOmega() {
        return CCUtils.dumpVec3(omega);
    }
}
