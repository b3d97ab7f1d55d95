// Stand-in for Sable's SubLevelJoint.
package dev.ryanhcode.sable.api.physics.joint;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.core.BlockPos;

public record SubLevelJoint(BlockPos pos, ServerSubLevel other) {
}
