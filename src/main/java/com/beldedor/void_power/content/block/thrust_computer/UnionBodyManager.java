package com.beldedor.void_power.content.block.thrust_computer;

import dev.ryanhcode.sable.api.block.BlockEntitySubLevelActor;
import dev.ryanhcode.sable.api.physics.joint.SubLevelJoint;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.Getter;

import net.minecraft.core.BlockPos;

import org.joml.Matrix3d;
import org.joml.Vector3d;

/**
 * A set of sub-levels joined together and treated as one body: total mass, centre of gravity and
 * inertia about it, all in the world frame.
 */
public class UnionBodyManager {
    public final Set<UUID> related_sublevel = ConcurrentHashMap.newKeySet();
    public final Vector3d CG = new Vector3d();
    public final Matrix3d totalInertia = new Matrix3d().zero();
    @Getter
    protected double totalMass = 0;

    private final Matrix3d rot = new Matrix3d();
    private final Matrix3d rotT = new Matrix3d();
    private final Matrix3d tmp = new Matrix3d();

    /**
     * Sums mass, centre and (if asked) inertia over the related sub-levels. Each body's world CG
     * is its pose position; its local inertia is turned to world (R I R^T) and moved to the union
     * CG by the parallel-axis rule. An empty set counts as subLevel alone.
     */
    public void updatePhyState(ServerSubLevel subLevel, boolean withInertia) {
        Set<ServerSubLevel> bodies = new LinkedHashSet<>();
        for (UUID id : related_sublevel) {
            ServerSubLevel body = id.equals(subLevel.getUniqueId()) ? subLevel : subLevel.getContainer().get(id);
            if (body != null) bodies.add(body);
        }
        if (bodies.isEmpty()) bodies.add(subLevel);

        double mass = 0;
        Vector3d sum = new Vector3d();
        for (ServerSubLevel body : bodies) {
            double m = body.getMass();
            mass += m;
            sum.fma(m, body.logicalPose().position());
        }
        totalMass = mass;
        if (mass > 0) {
            CG.set(sum).div(mass);
        } else {
            CG.set(subLevel.logicalPose().position());
        }
        if (!withInertia) return;

        totalInertia.zero();
        Vector3d off = new Vector3d();
        for (ServerSubLevel body : bodies) {
            rot.set(body.logicalPose().orientation());
            // R I R^T
            rot.transpose(rotT);
            rot.mul(body.getInertiaTensor(), tmp).mul(rotT);
            // m (|d|^2 E - d d^T), d from the union CG to the body's CG
            double m = body.getMass();
            body.logicalPose().position().sub(CG, off);
            double dd = off.lengthSquared();
            tmp.m00 += m * (dd - off.x * off.x);
            tmp.m11 += m * (dd - off.y * off.y);
            tmp.m22 += m * (dd - off.z * off.z);
            tmp.m01 -= m * off.x * off.y;
            tmp.m10 -= m * off.x * off.y;
            tmp.m02 -= m * off.x * off.z;
            tmp.m20 -= m * off.x * off.z;
            tmp.m12 -= m * off.y * off.z;
            tmp.m21 -= m * off.y * off.z;
            totalInertia.add(tmp);
        }
    }

    /**
     * Walks the joints breadth-first from subLevel. A joint is passed unless the block entity at
     * its position is no actor or its actor's stopAt test is true; onJoint gets each position
     * passed. related_sublevel becomes every sub-level reached, subLevel included.
     */
    public void updateBodiesUnion(ServerSubLevel subLevel, Consumer<BlockPos> onJoint, Predicate<BlockEntitySubLevelActor> stopAt) {
        Set<UUID> reached = new LinkedHashSet<>();
        ArrayDeque<ServerSubLevel> queue = new ArrayDeque<>();
        reached.add(subLevel.getUniqueId());
        queue.add(subLevel);
        while (!queue.isEmpty()) {
            ServerSubLevel cur = queue.poll();
            for (SubLevelJoint joint : cur.getJoints()) {
                if (!(cur.getLevel().getBlockEntity(joint.pos()) instanceof BlockEntitySubLevelActor actor)) continue;
                if (stopAt.test(actor)) continue;
                onJoint.accept(joint.pos());
                ServerSubLevel other = joint.other();
                if (other != null && reached.add(other.getUniqueId())) {
                    queue.add(other);
                }
            }
        }
        related_sublevel.retainAll(reached);
        related_sublevel.addAll(reached);
    }

    public void destroy() {
        related_sublevel.clear();
        totalMass = 0;
        CG.zero();
        totalInertia.zero();
    }
}
