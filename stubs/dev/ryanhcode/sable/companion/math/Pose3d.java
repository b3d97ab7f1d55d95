// Stand-in for Sable's Pose3d.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;

// position: the rotation point (local centre of mass) in the world.
public record Pose3d(Vector3d position, Quaterniond orientation, Vector3d rotationPoint) {
}
