/*
 * Tests the void engine core through a test host: Lua calls on an attached computer, block
 * capabilities on its ports, NBT save and load, and the cost methods called directly. Each physics
 * test gives a ServerSubLevel a mass and pose and places the engine with TestHost.useEngineItem.
 * It then alternates sableTick and physicsStep to see when impulses reach the body's handle. core
 * builds a detached core from chosen stores and buffers, and buf reads a buffer back from the
 * saved tag. The expected numbers imply a cost of 0.1 FE and 0.002 fluid per unit of impulse, with
 * fractional costs carried over in the buffers.
 */
package com.beldedor.void_power;

import static org.junit.jupiter.api.Assertions.*;

import com.beldedor.void_power.content.block.void_engine.core.VoidEngineCoreTE;
import com.beldedor.void_power.registries.VPBlocks;
import com.beldedor.void_power.registries.VPFluids;
import com.beldedor.void_power.registries.VPTileEntites;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.core.computer.Computer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevelContainer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import org.joml.Vector3d;
import org.junit.jupiter.api.*;

class VoidEngineTest {
    static final Direction N = Direction.NORTH;

    @BeforeAll
    static void load() { TestHost.load(); }

    /**
     * Builds a stack of n units of the void fluid's source form.
     */
    static FluidStack vf(int n) { return new FluidStack(VPFluids.VOID_FLUID.get().getSource(), n); }

    /**
     * Makes a core at BlockPos.ZERO with no level and loads FE and both buffers from a hand-built
     * tag. The fluid is then filled through the storage because the tag carries no fluid; a fluid
     * of 0 fills nothing.
     */
    static VoidEngineCoreTE core(int fe, int fluid, double feBuf, double fluidBuf) {
        BlockState s = VPBlocks.VOID_ENGINE_CORE_BLOCK.get().defaultBlockState();
        VoidEngineCoreTE te = new VoidEngineCoreTE(VPTileEntites.VOID_ENGINE_CORE_TE.get(), BlockPos.ZERO, s);
        CompoundTag t = new CompoundTag();
        t.putInt("fe_storage", fe);
        t.putDouble("fe_buffer", feBuf);
        t.putDouble("fluid_buffer", fluidBuf);
        te.loadWithComponents(t, null);
        te.getFluidStorage().fill(vf(fluid), FluidAction.EXECUTE);
        return te;
    }

    /**
     * Reads a buffer by saving the whole core; a key missing from the tag reads as 0.0.
     */
    static double buf(VoidEngineCoreTE te, String k) { return te.saveWithoutMetadata(null).getDouble(k); }

    // Lua impulses through the peripheral port, paid in FE and fluid, applied at the CG.
    @Test
    void luaImpulsesPaidAndApplied() throws LuaException {
        ServerLevel level = new ServerLevel();
        ServerSubLevel sub = new ServerSubLevel(new SubLevelContainer(), level);
        sub.setMass(10);
        sub.logicalPose().position().set(7, 8, 9);
        sub.logicalPose().rotationPoint().set(1, 2, 3);
        sub.logicalPose().orientation().rotationY(Math.PI / 2);
        TestHost.useEngineItem(level, BlockPos.ZERO, N, false);
        // Player faces north, so the core faces south; ports sit on its north side.
        VoidEngineCoreTE te = (VoidEngineCoreTE) level.getBlockEntity(new BlockPos(0, 1, 0));
        // The energy port at (-1,1,-1) takes all 1000 FE and the fluid port at (0,1,-1) all 1000
        // fluid; the peripheral sits at (1,1,-1).
        assertEquals(1000, level.getCapability(Capabilities.EnergyStorage.BLOCK, new BlockPos(-1, 1, -1), N).receiveEnergy(1000, false));
        assertEquals(1000, level.getCapability(Capabilities.FluidHandler.BLOCK, new BlockPos(0, 1, -1), N).fill(vf(1000), FluidAction.EXECUTE));
        Computer c = TestHost.computer(level, new BlockPos(1, 1, -1), N);
        // Until the body's first sableTick the engine does not count as on a body, so the Lua call
        // throws.
        assertEquals("This engine is not on a simulated struct.",
                assertThrows(LuaException.class, () -> c.call("linearImpulse", 0, 10, 0)).getMessage());
        sub.physicsStep(0.05); // before the first sable tick: does nothing
        sub.sableTick();
        // Two linear impulses and one angular impulse are queued; they reach the handle only at
        // the next physicsStep.
        c.call("linearImpulse", 0, 10, 0);
        c.call("linearImpulse", 0, 10, 0);
        c.call("angularImpulse", 0, 0, 4);
        sub.physicsStep(0.05);
        var h = sub.getHandle();
        // Each queued impulse of 10 is scaled by the 0.05 step to 0.5 and applied at the rotation
        // point (1,2,3).
        assertEquals(2, h.impulses.size());
        for (var i : h.impulses) {
            assertTrue(i.point().equals(new Vector3d(1, 2, 3), 1e-9));
            assertTrue(i.impulse().equals(new Vector3d(0, 0.5, 0), 1e-9));
        }
        // The angular impulse 4 × 0.05 = 0.2 comes out on −X because of the quarter turn about Y
        // set above.
        assertTrue(h.angularImpulses.get(0).equals(new Vector3d(-0.2, 0, 0), 1e-9), "" + h.angularImpulses);
        // Queued forces and torques are zeroed once sent, so the second step below adds no
        // impulses.
        for (Vector3d v : te.getPeripheral().forces) assertEquals(0, v.length());
        for (Vector3d v : te.getPeripheral().torques) assertEquals(0, v.length());
        sub.physicsStep(0.05);
        assertEquals(2, h.impulses.size());
        assertEquals(1, h.angularImpulses.size());
        // Charges are checked after this tick. The 1.2 is 0.5 + 0.5 linear plus 0.2 angular.
        sub.sableTick();
        // Impulse 1.2 costs 0.12 FE and 0.0024 fluid: one unit each, the rest carried.
        assertEquals(999, TestHost.call(c, "getEnergy"));
        assertEquals(999, TestHost.call(c, "getFluidAmount"));
        assertEquals(10000000, TestHost.call(c, "getEnergyCapacity"));
        assertEquals(200000, TestHost.call(c, "getFluidCapacity"));
        assertEquals(0.12, (double) TestHost.call(c, "getFEConsumeRate"), 1e-9);
        assertEquals(0.0024, (double) TestHost.call(c, "getFluidConsumeRate"), 1e-9);
        // 1 − 0.12 = 0.88 and 1 − 0.0024 = 0.9976.
        assertEquals(0.88, buf(te, "fe_buffer"), 1e-9);
        assertEquals(0.9976, buf(te, "fluid_buffer"), 1e-9);
    }

    // The core keeps its stores, buffers and a pending structure check.
    @Test
    void saveAndLoad() {
        VoidEngineCoreTE a = core(1234, 567, 0.25, 0.5);
        // The check is made pending before saving, so the round trip has to carry it.
        a.checkStructNextTick();
        CompoundTag tag = a.saveWithoutMetadata(null);
        ServerLevel level = new ServerLevel();
        BlockPos p = new BlockPos(0, 1, 0);
        level.setBlock(p, a.getBlockState(), Block.UPDATE_ALL | Block.UPDATE_MOVE_BY_PISTON);
        VoidEngineCoreTE b = (VoidEngineCoreTE) level.getBlockEntity(p);
        // Placing the block adds only the core's own block entity; nothing more appears before a
        // tick.
        assertEquals(1, level.getBlockEntities().size());
        b.loadWithComponents(tag, null);
        assertEquals(1234, b.getFE_Storage().getEnergyStored());
        assertEquals(567, b.getFluidStorage().getFluidAmount());
        assertTrue(b.getFluidStorage().getFluid().getFluid().isSame(VPFluids.VOID_FLUID.get()));
        assertEquals(0.25, buf(b, "fe_buffer"));
        assertEquals(0.5, buf(b, "fluid_buffer"));
        level.tick();
        // One tick adds 26 block entities besides the core, which the test reads as the restored
        // pending check having run.
        assertEquals(26, level.getBlockEntities().size() - 1);
    }

    // Cost rules: buffer carry, the poorer resource scales both, zero cost.
    @Test
    void costRules() {
        VoidEngineCoreTE te = core(10, 10, 0.3, 0);
        // Cost 25 × 0.1 = 2.5 FE. The 0.3 buffer covers part, and the other 2.2 draws 3 whole FE
        // (10 → 7). That leaves 3 − 2.2 = 0.8 buffered, and the rate is 1.
        assertEquals(1, te.getForceRateAndFEConsume(25, te::getLinearImpulseFECost, false));
        assertEquals(7, te.getFE_Storage().getEnergyStored());
        assertEquals(0.8, buf(te, "fe_buffer"), 1e-9);

        te = core(5, 0, 0, 0.16);
        Vector3d f = new Vector3d(0, 60, 80);
        // |f| = 100 needs 10 FE with only 5 stored (rate 0.5) and 0.2 fluid against a 0.16 buffer
        // (rate 0.8). The lower rate 0.5 halves f, spends all the FE and takes 0.1 from the fluid
        // buffer, leaving 0.06.
        te.updateImpulseAndConsumeResources(f, false);
        assertTrue(f.equals(new Vector3d(0, 30, 40), 1e-9), "" + f);
        assertEquals(0, te.getFE_Storage().getEnergyStored());
        assertEquals(0, buf(te, "fe_buffer"), 1e-9);
        assertEquals(0.06, buf(te, "fluid_buffer"), 1e-9);

        te = core(100, 1, 0, 0);
        f.set(0, 0, 1000);
        // With the flag true the same rates hold. 100 FE is affordable, but 2 fluid against 1
        // stored gives rate 0.5. So 500 remains, 50 FE are spent and the single fluid unit is
        // drawn.
        te.updateImpulseAndConsumeResources(f, true);
        assertTrue(f.equals(new Vector3d(0, 0, 500), 1e-9), "" + f);
        assertEquals(50, te.getFE_Storage().getEnergyStored());
        assertEquals(0, te.getFluidStorage().getFluidAmount());

        te = core(0, 0, 0, 0);
        f.zero();
        // With empty stores, a zero impulse stays zero; a zero cost still gives rate 1 and leaves
        // the buffer at 0.
        te.updateImpulseAndConsumeResources(f, false);
        assertEquals(new Vector3d(), f);
        assertEquals(1, te.getForceRateAndFluidConsume(0, te::getLinearImpulseFluidCost, false));
        assertEquals(0, buf(te, "fe_buffer"));

        // A full charge of the last fluid must not leave the buffer below zero (was NaN after).
        te = core(1000, 1, 0, 0.4);
        f.set(0, 0, 1000);
        // Fluid cost 2 against 1 stored plus 0.4 buffered gives rate 0.7. So 700 remains, 70 FE
        // are spent (1000 → 930), and all the fluid and buffer are used up.
        te.updateImpulseAndConsumeResources(f, false);
        assertTrue(f.equals(new Vector3d(0, 0, 700), 1e-9), "" + f);
        f.zero();
        te.updateImpulseAndConsumeResources(f, false);
        assertEquals(new Vector3d(), f);
        te.getFluidStorage().fill(vf(10), FluidAction.EXECUTE);
        f.set(0, 0, 1000);
        // After 10 more fluid, a full 1000 goes through at 100 FE (930 → 830) and exactly 2 fluid
        // (10 → 8), so the buffer had been left at 0.
        te.updateImpulseAndConsumeResources(f, false);
        assertEquals(new Vector3d(0, 0, 1000), f);
        assertEquals(830, te.getFE_Storage().getEnergyStored());
        assertEquals(8, te.getFluidStorage().getFluidAmount());
    }

    // Engine whitelist: a whitelisted joint joins a second body, moving the CG impulses act at.
    @Test
    void unionMovesCG() throws LuaException {
        ServerLevel level = new ServerLevel();
        SubLevelContainer bodies = new SubLevelContainer();
        ServerSubLevel sub = new ServerSubLevel(bodies, level);
        // The second body shares the container but not the level.
        ServerSubLevel other = new ServerSubLevel(bodies, new ServerLevel());
        sub.setMass(10);
        other.setMass(30);
        // With sub at the origin, joining the bodies gives CG x = (10 × 0 + 30 × 4) / 40 = 3.
        other.logicalPose().position().set(4, 0, 0);
        TestHost.useEngineItem(level, BlockPos.ZERO, N, false);
        BlockPos joint = new BlockPos(5, 0, 0);
        TestHost.place(level, joint, VPBlocks.TEST_THRUST_BLOCK.get().defaultBlockState());
        // The joint block is test_thrust, so only whitelisting that id joins the bodies; the
        // key_board entry alone leaves the CG at 0.
        sub.addJoint(joint, other);
        VoidEngineCoreTE te = (VoidEngineCoreTE) level.getBlockEntity(new BlockPos(0, 1, 0));
        Computer c = TestHost.computer(level, new BlockPos(1, 1, -1), N);
        double[] cgX = new double[5];
        String[][] calls = {{"addConnectionWhiteList", "void_power:key_board"},
                {"addConnectionWhiteList", "void_power:test_thrust"}, {"removeConnectionWhiteList", "void_power:test_thrust"},
                {"addConnectionWhiteList", "void_power:test_thrust"}, {"clearConnectionWhiteList"}};
        for (int i = 0; i < 5; i++) {
            // Arguments after the method name are passed as the varargs array itself. Each call
            // takes effect after one sableTick and one physicsStep, and only then is CG_OnGrid
            // read.
            c.call(calls[i][0], (Object[]) java.util.Arrays.copyOfRange(calls[i], 1, calls[i].length));
            sub.sableTick();
            sub.physicsStep(0.05);
            cgX[i] = te.CG_OnGrid.x;
        }
        assertArrayEquals(new double[]{0, 3, 0, 3, 0}, cgX, 1e-9);
    }
}
