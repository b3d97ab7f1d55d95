package com.beldedor.void_power.content.block.thrust_computer.solver;

import lombok.Getter;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * One thrust as the solver sees it. offToCG and rawDir are in the sub-level's local frame (the
 * thrust refreshes them each sable tick); the allocated force is in the world frame.
 */
public class ThrustAllocateData {
    public final Vector3d offToCG;
    public final Vector3d rawDir;
    public LimitType limitType;
    @Getter
    protected double fmax;
    // Cone half-angle for ANGLE_LIMIT. The default of 90 degrees makes it a half ball.
    @Getter
    protected double theta = Math.PI / 2;
    @Getter
    protected double cosTheta = 0;
    protected final Vector3d allocatedForce = new Vector3d();
    protected volatile boolean validated = false;

    public ThrustAllocateData(Vector3d offToCG, Vector3d rawDir, LimitType limitType, double fmax) {
        this.offToCG = offToCG;
        this.rawDir = rawDir;
        this.limitType = limitType;
        setFmax(fmax);
    }

    public static ThrustAllocateData HalfBall(Vector3d offToCG, Vector3d rawDir, double fmax) {
        return new ThrustAllocateData(offToCG, rawDir, LimitType.HALF_BALL, fmax);
    }

    public void setFmax(double fmax) {
        this.fmax = Math.max(fmax, 0.0);
    }

    public void setTheta(double theta) {
        this.theta = theta;
        this.cosTheta = Math.cos(theta);
    }

    /**
     * Marks the data as filled in by its thrust; the solver skips data never validated.
     */
    public void validate() {
        validated = true;
    }

    public boolean isValidated() {
        return validated;
    }

    public synchronized Vector3d getAllocatedForce(Vector3d dest) {
        return dest.set(allocatedForce);
    }

    public synchronized void setAllocatedForce(Vector3dc force) {
        allocatedForce.set(force);
    }

    /**
     * The allocated force turned by invRot (world to local) into dest, its length capped at fmax.
     */
    public synchronized void dumpLimitedForce(Quaterniondc invRot, Vector3d dest) {
        allocatedForce.rotate(invRot, dest);
        double len = dest.length();
        if (len > fmax) {
            dest.mul(fmax / len);
        }
    }
}
