/*
 * Tests the integrated pose sensor through the Lua calls a computer makes on it, using a simulated
 * body whose mass, inertia and pose are set by hand. body() supplies a body turned 90 degrees
 * about Y, and each expected vector or matrix is that pose worked through; vec() and mat() compare
 * Lua tables within 1e-9. Values are read only after sableTick and a physicsStep, and the
 * whitelist test repeats that pair through tick() after each change. The last test drives
 * StructPhyState directly to check the facing turn and Euler angles.
 */
package com.beldedor.void_power;

import static com.beldedor.void_power.TestHost.call;
import static org.junit.jupiter.api.Assertions.*;

import com.beldedor.void_power.compat.cct.lua.LuaPhyStateSnapshot;
import com.beldedor.void_power.content.block.thrust_computer.StructPhyState;
import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerBlock;
import com.beldedor.void_power.registries.VPBlocks;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.core.computer.Computer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevelContainer;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import org.joml.Quaterniond;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PoseSensorTest {
    static final BlockPos P = new BlockPos(1, 2, 3);
    ServerLevel lv = new ServerLevel();
    SubLevelContainer box = new SubLevelContainer();

    @BeforeAll
    static void load() { TestHost.load(); }

    /**
     * A vector arrives as a map with keys x, y and z.
     */
    static void vec(Object o, double x, double y, double z) {
        Map<?, ?> m = (Map<?, ?>) o;
        assertArrayEquals(new double[]{x, y, z}, new double[]{(Double) m.get("x"), (Double) m.get("y"), (Double) m.get("z")}, 1e-9);
    }

    /**
     * A matrix arrives as a list of rows; it is flattened row by row before comparing.
     */
    static void mat(Object o, double... e) {
        double[] a = ((List<?>) o).stream().flatMap(r -> ((List<?>) r).stream()).mapToDouble(d -> (Double) d).toArray();
        assertArrayEquals(e, a, 1e-9);
    }

    void sensor(Direction f) {
        TestHost.place(lv, P, VPBlocks.INTEGRATED_POSE_SENSOR_BLOCK.get().defaultBlockState().setValue(ThrustComputerBlock.FACING, f));
    }

    // Mass 10, at (10,20,30), turned 90 degrees about Y, rotation point = centre of block (0,2,3).
    ServerSubLevel body() {
        ServerSubLevel s = new ServerSubLevel(box, lv);
        s.setMass(10);
        // Local inertia with a 0.5 product between x and y.
        s.getInertiaTensor().set(1, .5, 0, .5, 2, 0, 0, 0, 3);
        s.logicalPose().position().set(10, 20, 30);
        s.logicalPose().orientation().rotationY(Math.PI / 2);
        s.logicalPose().rotationPoint().set(.5, 2.5, 3.5);
        return s;
    }

    // Getters through Lua, their error before a sable tick, phy_tick events.
    @Test
    void poseGettersAndEvents() throws LuaException {
        sensor(Direction.NORTH);
        ServerSubLevel s = body();
        s.getHandle().linearVelocity.set(1, 2, 3);
        s.getHandle().angularVelocity.set(.1, .2, .3);
        Computer c = TestHost.computer(lv, P, Direction.UP), c2 = TestHost.computer(lv, P, Direction.DOWN);
        // Before the body's first sableTick the sensor has no structure, so the getter raises this
        // error.
        assertEquals("This engine is not on a simulated structure.", assertThrows(LuaException.class, () -> call(c, "getMass")).getMessage());
        call(c, "enablePhysicsTickEvent");
        s.sableTick();
        s.physicsStep(.05);
        assertEquals(10.0, call(c, "getMass"));
        vec(call(c, "getCenterOfMassPosition"), 10, 20, 30);
        // The block centre (1.5,2.5,3.5) less the rotation point is (1,0,0); turned 90 degrees
        // about Y that becomes (0,0,-1), and added to (10,20,30) gives (10,20,29).
        vec(call(c, "getSensorPosition"), 10, 20, 29);
        vec(call(c, "getStructureLinerVelocity"), 1, 2, 3);
        vec(call(c, "getStructureAngleVelocity"), .1, .2, .3);
        // Rows (0,0,1), (0,1,0), (-1,0,0) are the 90-degree turn about Y.
        mat(call(c, "getStructureRotationMatrix"), 0, 0, 1, 0, 1, 0, -1, 0, 0);
        Map<?, ?> eu = (Map<?, ?>) call(c, "getSensorEuler");
        assertArrayEquals(new double[]{Math.PI / 2, 0, 0}, new double[]{(Double) eu.get("yaw"), (Double) eu.get("pitch"), (Double) eu.get("roll")}, 1e-9);
        Map<?, ?> faces = (Map<?, ?>) call(c, "getSensorFacesDirection");
        // Block north (0,0,-1) turned 90 degrees about Y is (-1,0,0); block east (1,0,0) becomes
        // (0,0,-1).
        vec(faces.get("north"), -1, 0, 0);
        vec(faces.get("east"), 0, 0, -1);
        vec(faces.get("up"), 0, 1, 0);
        // R·I·Rᵀ with the Y turn moves local zz = 3 to xx, keeps yy = 2 and carries the 0.5
        // product to the y-z pair, sign flipped.
        mat(call(c, "getStructureInertia"), 3, 0, 0, 0, 2, -.5, 0, -.5, 1);
        // Only c enabled the events, yet c2 gets one too: each attached computer receives the
        // sensor's phy_tick.
        assertEquals(1, c.events.size());
        assertEquals(1, c2.events.size());
        assertEquals("phy_tick", c.events.get(0)[0]);
        // The second event value is a snapshot whose getters must equal the matching Lua getters.
        LuaPhyStateSnapshot snap = (LuaPhyStateSnapshot) c2.events.get(0)[1];
        assertEquals(call(c, "getSensorPosition"), snap.getPosition());
        assertEquals(call(c, "getCenterOfMassPosition"), snap.getCenterOfMass());
        assertEquals(call(c, "getStructureRotationMatrix"), snap.getRotation());
        assertEquals(call(c, "getStructureInertia"), snap.getInertia());
        assertEquals(call(c, "getStructureLinerVelocity"), snap.getVelocity());
        assertEquals(call(c, "getStructureAngleVelocity"), snap.getOmega());

        // Re-placed facing east, the same Y turn reads back as the identity, so the reported
        // rotation depends on the block's facing.
        sensor(Direction.EAST);
        call(c, "disablePhysicsTickEvent");
        s.physicsStep(.05);
        mat(call(c, "getStructureRotationMatrix"), 1, 0, 0, 0, 1, 0, 0, 0, 1);
        // While disabled, the step adds no event.
        assertEquals(1, c.events.size());
        call(c, "enablePhysicsTickEvent");
        // After detaching, c2 stops receiving events while c gets a second.
        c2.detach();
        s.physicsStep(.05);
        assertEquals(2, c.events.size());
        assertEquals(1, c2.events.size());
    }

    // Whitelist answers; a joint at a whitelisted block joins a turned second body (sums).
    @Test
    void whitelistJoinsBodies() throws LuaException {
        sensor(Direction.NORTH);
        ServerSubLevel s = body();
        // The joint sits at j, where a test thruster is placed, so whitelisting that block's id
        // controls whether the second body counts.
        BlockPos j = new BlockPos(0, 2, 0);
        TestHost.place(lv, j, VPBlocks.TEST_THRUST_BLOCK.get().defaultBlockState());
        ServerSubLevel o = new ServerSubLevel(box, new ServerLevel());
        o.setMass(30);
        o.getInertiaTensor().set(4, 0, 0, 0, 5, 1, 0, 1, 6);
        o.logicalPose().position().set(12, 24, 34);
        o.logicalPose().orientation().rotationX(Math.PI / 2);
        s.addJoint(j, o);
        Computer c = TestHost.computer(lv, P, Direction.UP);
        // Only an id of a registered void_power block is accepted: a vanilla block, an unknown id
        // and a malformed string all return false.
        assertEquals(false, call(c, "addConnectionWhiteList", "minecraft:stone"));
        assertEquals(false, call(c, "addConnectionWhiteList", "void_power:nope"));
        assertEquals(false, call(c, "addConnectionWhiteList", "Bad Id!"));
        assertEquals(true, call(c, "addConnectionWhiteList", "void_power:hologram"));
        tick(s);
        // The hologram is whitelisted but no hologram sits at the joint, so the mass stays 10.
        assertEquals(10.0, call(c, "getMass"));
        assertEquals(true, call(c, "addConnectionWhiteList", "void_power:test_thrust"));
        tick(s);
        // 10 + 30 = 40; the centre is (10·(10,20,30) + 30·(12,24,34)) / 40 = (11.5,23,33).
        assertEquals(40.0, call(c, "getMass"));
        vec(call(c, "getCenterOfMassPosition"), 11.5, 23, 33);
        // Each body's tensor turned into world axes adds 7, 8, 6 on the diagonal and -1.5 to y-z;
        // moving each mass to the shared centre adds 240, 150, 150 and -60, -60, -120.
        mat(call(c, "getStructureInertia"), 247, -60, -60, -60, 158, -121.5, -60, -121.5, 156);
        // Joining another body does not move the sensor's own position.
        vec(call(c, "getSensorPosition"), 10, 20, 29);
        call(c, "removeConnectionWhiteList", "void_power:test_thrust");
        // Removing the id takes effect at the next tick, dropping back to the lone body.
        tick(s);
        assertEquals(10.0, call(c, "getMass"));
        call(c, "addConnectionWhiteList", "void_power:test_thrust");
        tick(s);
        assertEquals(40.0, call(c, "getMass"));
        call(c, "clearConnectionWhiteList");
        tick(s);
        assertEquals(10.0, call(c, "getMass"));
        // Clearing the list also restores the lone body's centre of mass.
        vec(call(c, "getCenterOfMassPosition"), 10, 20, 30);
    }

    static void tick(ServerSubLevel s) {
        s.sableTick();
        s.physicsStep(.05);
    }

    // Facing turn: the block's own north is its front, its own east the front's clockwise side; Euler YXZ.
    @Test
    void facingTurnAndEuler() {
        StructPhyState st = new StructPhyState();
        for (Direction f : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            // With no body rotation, the faces are just the facing: for EAST, north is (1,0,0) and
            // east is SOUTH's (0,0,1).
            st.dumpPatchedRot(f, new Quaterniond());
            Map<String, Object> m = st.getFacesDirection();
            Vec3i n = f.getNormal(), e = f.getClockWise().getNormal();
            vec(m.get("north"), n.getX(), n.getY(), n.getZ());
            vec(m.get("east"), e.getX(), e.getY(), e.getZ());
            vec(m.get("up"), 0, 1, 0);
        }
        // A YXZ rotation of (0.3, 0.2, 0.1) must read back as yaw, pitch and roll in that order.
        st.dumpPatchedRot(Direction.NORTH, new Quaterniond().rotateYXZ(.3, .2, .1));
        Map<String, Object> eu = st.getEuler();
        assertArrayEquals(new double[]{.3, .2, .1}, new double[]{(Double) eu.get("yaw"), (Double) eu.get("pitch"), (Double) eu.get("roll")}, 1e-9);
    }
}
