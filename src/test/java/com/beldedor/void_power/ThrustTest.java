/*
 * Tests the thrust computer and test thrusters on a simulated body of mass 100 with inertia 50 on
 * each axis, rebuilt before every test in shared static fields. step() runs one physics step and
 * returns the point forces queued in the propulsion group, and near() sums them into a total force
 * and a torque about the rotation point to compare with expected values. The tests cover attaching
 * thrusters by address through Lua, each limit branch of a single thruster's allocated force, the
 * solver keeping those limits when targets are out of reach, and the renderer turning the head
 * model.
 */
package com.beldedor.void_power;

import static com.beldedor.void_power.TestHost.call;
import static org.junit.jupiter.api.Assertions.*;

import com.beldedor.void_power.content.block.creative_engine.TestThrustTE;
import com.beldedor.void_power.content.block.thrust_computer.ThrustComputerTE;
import com.beldedor.void_power.content.block.thrust_computer.solver.*;
import com.beldedor.void_power.registries.*;
import com.mojang.blaze3d.vertex.PoseStack;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.core.computer.Computer;
import dev.ryanhcode.sable.api.physics.force.*;
import dev.ryanhcode.sable.sublevel.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class ThrustTest {
    /**
     * Static because the helper methods are static; body() replaces both before each test, so no
     * state carries between tests.
     */
    static ServerLevel lv;
    static ServerSubLevel s;

    @BeforeAll
    static void load() { TestHost.load(); }

    @BeforeEach
    void body() {
        lv = new ServerLevel();
        s = new ServerSubLevel(new SubLevelContainer(), lv);
        s.setMass(100);
        s.getInertiaTensor().scaling(50);
        s.logicalPose().rotationPoint().set(.5, .5, .5);
    }

    static BlockState st(Direction f) {
        return VPBlocks.TEST_THRUST_BLOCK.get().defaultBlockState().setValue(BlockStateProperties.FACING, f);
    }

    static TestThrustTE th(int x, int z, Direction f) { return TestHost.place(lv, new BlockPos(x, 0, z), st(f)); }

    static ThrustComputerTE tc() { return TestHost.place(lv, BlockPos.ZERO, VPBlocks.THRUST_COMPUTER_BLOCK.get().defaultBlockState()); }

    static List<QueuedForceGroup.PointForce> step(double dt) {
        // Clearing first leaves only this step's forces in the returned list.
        var f = s.getOrCreateQueuedForceGroup(ForceGroups.PROPULSION.get()).forces;
        f.clear();
        s.physicsStep(dt);
        return f;
    }

    // One step's recorded forces: world total force and torque about the rotation point.
    static void near(double... e) {
        Vector3d F = new Vector3d(), T = new Vector3d();
        for (var p : step(.05)) {
            // Each recorded value is divided by the 0.05 step length before summing.
            Vector3d l = new Vector3d(p.force()).div(.05);
            F.add(l);
            T.add(new Vector3d(p.point()).sub(s.logicalPose().rotationPoint()).cross(l));
        }
        Quaterniond q = s.logicalPose().orientation();
        // Both sums are turned by the body's orientation; the check allows 1% of the expected
        // length, or 0.01 when that length is under 1.
        Vector3d[] got = {q.transform(F), q.transform(T)};
        for (int i = 0; i < 2; i++) {
            Vector3d w = new Vector3d(e[3 * i], e[3 * i + 1], e[3 * i + 2]);
            assertTrue(got[i].distance(w) <= .01 * Math.max(w.length(), 1), got[i] + " vs " + w);
        }
    }

    @Test // Attach by address through Lua, targets shared, acceleration mode, detach, errors
    void computerSharesTargets() throws LuaException {
        tc();
        Computer c = TestHost.computer(lv, BlockPos.ZERO, null);
        // With no sable tick yet the controller has no structure, so any setter fails with this
        // message.
        assertEquals("This controller is not on a simulated struct.",
                assertThrows(LuaException.class, () -> call(c, "setTargetForce", 1, 2, 3)).getMessage());
        // Four thrusters pointing down, two blocks out along +x, -x, +z and -z.
        var ts = List.of(th(2, 0, Direction.DOWN), th(-2, 0, Direction.DOWN), th(0, 2, Direction.DOWN), th(0, -2, Direction.DOWN));
        lv.tick();
        s.sableTick();
        // A client copy with the same address neither takes nor frees the slot.
        var cl = new net.minecraft.client.multiplayer.ClientLevel();
        TestThrustTE cc = TestHost.place(cl, ts.get(0).getBlockPos(), st(Direction.DOWN));
        cc.loadWithComponents(ts.get(0).saveWithoutMetadata(null), null);
        cl.tick();
        cl.setBlock(cc.getBlockPos(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        for (var t : ts) assertEquals(true, call(c, "attachThrust", t.getAddress().toString()));
        var out = new java.io.ByteArrayOutputStream();
        var stdout = System.out;
        System.setOut(new java.io.PrintStream(out));
        // listThrust prints to standard output, captured here to find the thruster positions.
        call(c, "listThrust");
        System.setOut(stdout);
        assertTrue(out.toString().contains("Pos: (2, 0, 0)") && out.toString().contains("Pos: (0, 0, -2)"), out.toString());
        // A string that is not a UUID raises an error; a well-formed unknown UUID, or a thruster
        // in another level, returns false.
        assertThrows(LuaException.class, () -> call(c, "attachThrust", "no-address"));
        assertEquals(false, call(c, "attachThrust", UUID.randomUUID().toString()));
        TestThrustTE o = TestHost.place(new ServerLevel(), new BlockPos(2, 0, 0), st(Direction.UP));
        o.initialize();
        assertEquals(false, call(c, "attachThrust", o.getAddress().toString()));
        call(c, "setTargetForce", 10, 100, 5);
        call(c, "setTargetTorque", 3, 4, 7);
        // Non-finite targets are ignored: the next check still expects the earlier 10, 100, 5 and
        // 3, 4, 7.
        call(c, "setTargetForce", Double.NaN, 0, 0);
        call(c, "setTargetTorque", 0, Double.POSITIVE_INFINITY, 0);
        s.sableTick();
        near(10, 100, 5, 3, 4, 7);
        s.logicalPose().orientation().rotationY(.7);
        // After the body turns, the same totals still come out.
        near(10, 100, 5, 3, 4, 7);
        call(c, "setEnableAccelerationMode", true);
        call(c, "setTargetLinerAcceleration", 0, 2, 0);
        call(c, "setTargetAngleAcceleration", 0, .1, 0);
        // Acceleration 2 times mass 100 gives force 200; angular 0.1 times inertia 50 gives torque
        // 5.
        near(0, 200, 0, 0, 5, 0);
        // With solving off, the new target of 4 is not applied and the last solved forces persist.
        call(c, "setEnableSolve", false);
        call(c, "setTargetLinerAcceleration", 0, 4, 0);
        near(0, 200, 0, 0, 5, 0);
        for (var t : ts) assertEquals(true, call(c, "detachThrust", t.getAddress().toString()));
        // Once all four are detached, nothing pushes the body.
        near(0, 0, 0, 0, 0, 0);
    }

    @Test // Uncontrolled and controlled force, each limit branch of dumpAllocatedForce, address
    void thrusterForcesAndAddress() {
        TestThrustTE t = th(3, 0, Direction.DOWN);
        lv.tick();
        UUID a = t.getAddress();
        // The first level tick registers the thruster under its address.
        assertSame(t, AddressedThrustManager.THRUSTS.get(a));
        s.sableTick();
        // An uncontrolled thruster queues a zero force.
        assertEquals(0, step(1).get(0).force().length());
        t.getControlEntry().setControlled(true);
        t.setMaxForce(10);
        s.sableTick();
        var d = t.getControlEntry().getAllocateData();
        d.setTheta(Math.PI / 4);
        Quaterniond q = s.logicalPose().orientation().rotationY(1.2);
        // h = 5·√0.5 ≈ 3.536: a length-5 force 45 degrees off the thruster's local +y axis.
        double h = 5 * Math.sqrt(.5);
        // {type, allocated (local), expected local force}: STATIC=0, HALF_BALL=1, ANGLE_LIMIT=2
        for (double[] k : new double[][]{{1, 1, 2, 0, 1, 2, 0}, {1, 0, 20, 0, 0, 10, 0}, {1, 3, -4, 0, 5, 0, 0},
                {0, 3, -4, 0, 0, 5, 0}, {2, 3, -4, 0, h, h, 0}, {1, 0, -1e-25, 0, 0, 0, 0}}) {
            d.limitType = LimitType.values()[(int) k[0]];
            Vector3d in = new Vector3d(k[1], k[2], k[3]);
            // The request goes in world axes, turned by q, while the expected values are in local
            // axes.
            d.setAllocatedForce(q.transform(new Vector3d(in)));
            Vector3d got = step(1).get(0).force();
            // For a request (1,2,0) inside the limits nothing changes; (0,20,0) is cut to the max
            // force 10. The tolerance scales with the request length, so the 1e-25 case must come
            // out exactly zero.
            assertTrue(got.distance(k[4], k[5], k[6]) <= 1e-9 * in.length(), d.limitType + " " + in + " -> " + got);
        }
        TestThrustTE u = VPTileEntites.TEST_THRUST_TE.get().create(BlockPos.ZERO, st(Direction.UP));
        u.loadWithComponents(t.saveWithoutMetadata(null), null);
        // The address survives a save and load into a new block entity.
        assertEquals(a, u.getAddress());
        lv.setBlock(t.getBlockPos(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Removing the block drops its address from the registry.
        assertFalse(AddressedThrustManager.THRUSTS.containsKey(a));
    }

    @Test // solver: out-of-reach targets give forces inside each limit set, nearer than none
    void solverKeepsLimits() {
        ThrustComputerTE tc = tc();
        Quaterniond q = s.logicalPose().orientation().rotationXYZ(.3, .5, .2);
        var ts = List.of(th(2, 0, Direction.DOWN), th(-2, 0, Direction.EAST), th(0, 2, Direction.NORTH));
        lv.tick();
        s.sableTick();
        for (int i = 0; i < 3; i++) {
            ts.get(i).setMaxForce(1);
            assertTrue(tc.addManagedThrustSafe(ts.get(i).getAddress().toString()));
            // Index i picks the limit type, so the three thrusters cover STATIC, HALF_BALL and
            // ANGLE_LIMIT.
            ts.get(i).getControlEntry().getAllocateData().limitType = LimitType.values()[i];
            ts.get(i).getControlEntry().getAllocateData().setTheta(.4);
        }
        s.sableTick();
        // Targets far beyond three thrusters of max force 1 each.
        Vector3d F = new Vector3d(50, -80, 30), T = new Vector3d(20, -60, 10);
        tc.getShipStruct().targetF.set(F);
        tc.getShipStruct().targetT.set(T);
        step(1);
        // The residuals start at minus the targets and add each thruster's force and its torque
        // about the centre.
        Vector3d eF = new Vector3d(F).negate(), eT = new Vector3d(T).negate();
        for (var t : ts) {
            var d = t.getControlEntry().getAllocateData();
            Vector3d f = d.getAllocatedForce(new Vector3d()), dir = q.transform(new Vector3d(d.rawDir));
            double a = f.dot(dir), n = f.length();
            eF.add(f);
            eT.add(q.transform(new Vector3d(d.offToCG)).cross(f));
            // Each force must stay within length 1 and not point against its axis, lie on the axis
            // for STATIC, and fall within 0.4 rad of it for ANGLE_LIMIT.
            assertTrue(n <= 1 + 1e-9 && a >= -1e-9 && (d.limitType != LimitType.STATIC || f.distance(dir.mul(a)) < 1e-9)
                    && (d.limitType != LimitType.ANGLE_LIMIT || a >= n * Math.cos(.4) - 1e-9), d.limitType + " " + f);
        }
        // The combined squared residual must beat the no-force case by more than 1.
        assertTrue(eF.lengthSquared() + eT.lengthSquared() < F.lengthSquared() + T.lengthSquared() - 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test // The head model is drawn turned to the block's facing
    void rendererTurnsHead() {
        TestThrustTE te = VPTileEntites.TEST_THRUST_TE.get().create(BlockPos.ZERO, st(Direction.EAST));
        BlockEntityRenderer r = BlockEntityRenderers.PROVIDERS.get(VPTileEntites.TEST_THRUST_TE.get()).create(new BlockEntityRendererProvider.Context());
        r.render(te, 0, new PoseStack(), t -> null, 0, 0);
        var dr = Minecraft.getInstance().getBlockRenderer().getModelRenderer().drawn;
        var d = dr.get(dr.size() - 1);
        assertNotNull(d.model());
        assertSame(VPModels.MRL_TEST_THRUST_HEAD.getModel(), d.model());
        // Facing east, the model's -z direction is turned to +x.
        assertTrue(d.pose().transformDirection(new Vector3f(0, 0, -1)).distance(1, 0, 0) < 1e-6);
        // The block centre stays fixed, so the turn is about the centre.
        assertTrue(d.pose().transformPosition(new Vector3f(.5f, .5f, .5f)).distance(.5f, .5f, .5f) < 1e-6);
    }
}
