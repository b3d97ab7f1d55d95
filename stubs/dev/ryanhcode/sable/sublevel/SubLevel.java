// Stand-in for Sable's SubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import java.util.UUID;
import org.joml.Quaterniond;
import org.joml.Vector3d;

public abstract class SubLevel {
    private final UUID id = UUID.randomUUID();
    private final Pose3d pose = new Pose3d(new Vector3d(), new Quaterniond(), new Vector3d());

    public UUID getUniqueId() {
        return id;
    }

    public Pose3d logicalPose() {
        return pose;
    }
}
