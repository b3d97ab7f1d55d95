// Stand-in for Sable's ForceGroups.
package dev.ryanhcode.sable.api.physics.force;

import java.util.function.Supplier;

public class ForceGroups {
    private static final ForceGroup PROPULSION_GROUP = new ForceGroup();
    public static final Supplier<ForceGroup> PROPULSION = () -> PROPULSION_GROUP;
}
