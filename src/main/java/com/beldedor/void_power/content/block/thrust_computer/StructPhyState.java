package com.beldedor.void_power.content.block.thrust_computer;

import com.beldedor.void_power.utils.CCUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.joml.Matrix3d;
import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;

/**
 * A copy of one physics tick's state of a structure, as a controller block sees it. Readers lock
 * the instance while they copy out of it.
 */
public class StructPhyState {
    public final Vector3d position = new Vector3d();
    public final Vector3d centerOfMass = new Vector3d();
    public final Vector3d velocity = new Vector3d();
    public final Vector3d omega = new Vector3d();
    public final Matrix3d rotation = new Matrix3d();
    public final Matrix3d inertia = new Matrix3d();
    public final Matrix3d invInertia = new Matrix3d();
    public double mass = 0;

    /**
     * rotation = orientation times the turn about Y that takes NORTH to face, so the block's own
     * north side is its front.
     */
    public void dumpPatchedRot(Direction face, Quaterniondc orientation) {
        Vec3i n = face.getNormal();
        // A turn by a about Y takes (0,0,-1) to (-sin a, 0, -cos a).
        double a = Math.atan2(-n.getX(), -n.getZ());
        rotation.set(new Quaterniond(orientation).rotateY(a));
    }

    public List<List<Double>> getControllerRotationMat() {
        return CCUtils.dumpMat3(rotation);
    }

    public List<List<Double>> getInertia() {
        return CCUtils.dumpMat3(inertia);
    }

    /**
     * Each direction's name to the world vector that face of the block points along.
     */
    public Map<String, Object> getFacesDirection() {
        Map<String, Object> map = new HashMap<>();
        for (Direction dir : Direction.values()) {
            Vec3i n = dir.getNormal();
            map.put(dir.getName(), CCUtils.dumpVec3(rotation.transform(new Vector3d(n.getX(), n.getY(), n.getZ()))));
        }
        return map;
    }

    /**
     * Euler angles in radians, YXZ order: rotation = Ry(yaw) * Rx(pitch) * Rz(roll).
     */
    public Map<String, Object> getEuler() {
        Map<String, Object> map = new HashMap<>();
        // get(column, row)
        map.put("yaw", Math.atan2(rotation.get(2, 0), rotation.get(2, 2)));
        map.put("pitch", Math.asin(Math.max(-1, Math.min(1, -rotation.get(2, 1)))));
        map.put("roll", Math.atan2(rotation.get(0, 1), rotation.get(1, 1)));
        return map;
    }
}
