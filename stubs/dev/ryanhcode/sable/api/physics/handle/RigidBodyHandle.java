// Stand-in for Sable's RigidBodyHandle.
package dev.ryanhcode.sable.api.physics.handle;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class RigidBodyHandle {
    public record Impulse(Vector3d point, Vector3d impulse) {}

    public final List<Impulse> impulses = new ArrayList<>();
    public final List<Vector3d> angularImpulses = new ArrayList<>();
    // Host-set.
    public final Vector3d linearVelocity = new Vector3d();
    public final Vector3d angularVelocity = new Vector3d();

    public Vector3d getLinearVelocity(Vector3d dest) {
        return dest.set(linearVelocity);
    }

    public Vector3d getAngularVelocity(Vector3d dest) {
        return dest.set(angularVelocity);
    }

    public void applyImpulseAtPoint(Vector3dc point, Vector3dc impulse) {
        impulses.add(new Impulse(new Vector3d(point), new Vector3d(impulse)));
    }

    public void applyAngularImpulse(Vector3dc impulse) {
        angularImpulses.add(new Vector3d(impulse));
    }
}
