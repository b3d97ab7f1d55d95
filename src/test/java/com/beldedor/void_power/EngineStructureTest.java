/*
 * Tests the void engine multiblock: a 3×3×3 structure placed through its item, torn down by a
 * player or a piston, moved between levels, and reached through its three port cells. Each test
 * builds a fresh level, mostly through engine(), which places the engine as a north-facing
 * survival player would. joined() and gone() are the shared checks for a complete structure and an
 * emptied one. port() finds the FE, fluid and peripheral ports on the row behind the core, and the
 * capability tests query them from that row's outer side.
 */
package com.beldedor.void_power;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beldedor.void_power.content.block.multi_block_structure.*;
import com.beldedor.void_power.content.block.void_engine.core.*;
import com.beldedor.void_power.registries.*;
import dan200.computercraft.api.peripheral.*;
import dev.ryanhcode.sable.api.SubLevelAssembler;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.*;

class EngineStructureTest {
    /**
     * The item is used on the top face of G, so the core is expected one block up at C.
     */
    static final BlockPos G = new BlockPos(0, 64, 0), C = G.offset(0, 1, 0);
    static final IFluidHandler.FluidAction EX = IFluidHandler.FluidAction.EXECUTE;

    /**
     * Loading the mod first registers the blocks, items and capabilities the tests fetch.
     */
    @BeforeAll
    static void load() { TestHost.load(); }

    static List<BlockPos> cells(BlockPos c) {
        List<BlockPos> l = new ArrayList<>();
        // A 3×3 footprint around c, three layers high from c upward: 27 cells with the core at the
        // bottom centre, matching the 27 block entities joined() expects.
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) for (int z = -1; z <= 1; z++) l.add(c.offset(x, y, z));
        return l;
    }

    // Port at x offset a (1 FE, 0 fluid, -1 peripheral) on the back row of a core facing f.
    static BlockPos port(Direction f, int a) {
        BlockPos b = C.relative(f.getOpposite());
        // b is one step behind the core; positive a moves clockwise of f, negative a the other
        // way. For f = SOUTH and C = (0,65,0), b is (0,65,-1), and a = 1 gives (-1,65,-1), since
        // SOUTH turns clockwise to WEST.
        return a == 0 ? b : b.relative(a > 0 ? f.getClockWise() : f.getClockWise().getOpposite());
    }

    static ServerLevel engine() {
        ServerLevel l = new ServerLevel();
        // The core ends up facing opposite the player, so this engine faces SOUTH; that is why the
        // other tests call port(SOUTH, …).
        TestHost.useEngineItem(l, G, NORTH, false);
        return l;
    }

    static void joined(ServerLevel l, BlockPos c) {
        assertInstanceOf(VoidEngineCoreTE.class, l.getBlockEntity(c));
        assertEquals(27, l.getBlockEntities().size());
        // Every cell but the core holds a part whose stored core position is c.
        for (BlockPos p : cells(c)) if (!p.equals(c)) assertEquals(c, ((MultiBlockStuffingTE) l.getBlockEntity(p)).getCorePos());
    }

    static void gone(ServerLevel l) {
        assertTrue(l.getBlockEntities().isEmpty());
        // gone() checks only the cells around C, the original core position.
        for (BlockPos p : cells(C)) assertTrue(l.getBlockState(p).isAir());
    }

    @Test // Placement through the item, turned for three facings; a blocked cell fails it
    void placement() {
        Block[] ports = {VPBlocks.MULTI_BLOCK_FE_PORT_BLOCK.get(), VPBlocks.MULTI_BLOCK_FLUID_PORT_BLOCK.get(), VPBlocks.MULTI_BLOCK_PERIPHERAL_PROXY_BLOCK.get()};
        for (Direction p : new Direction[]{NORTH, EAST, WEST}) {
            ServerLevel l = new ServerLevel();
            assertEquals(InteractionResult.CONSUME, TestHost.useEngineItem(l, G, p, false));
            Direction f = p.getOpposite();
            assertEquals(f, l.getBlockState(C).getValue(VoidEngineCoreBlock.FACING));
            joined(l, C);
            int stuffing = 0;
            for (BlockPos c : cells(C)) if (l.getBlockState(c).getBlock() == VPBlocks.MULTI_BLOCK_STUFFING_BLOCK.get()) stuffing++;
            // 27 cells less the core and three ports leaves 23 stuffing blocks.
            assertEquals(23, stuffing);
            for (int a = 1; a >= -1; a--) {
                // ports[1 - a]: a = 1 picks the FE port, 0 the fluid port and -1 the peripheral
                // proxy.
                assertSame(ports[1 - a], l.getBlockState(port(f, a)).getBlock());
                // The face mask is compared with getPortFace of the player's direction p, not the
                // core's facing f.
                assertEquals(MultiBlockStuffingProperties.getPortFace(p), ((MultiBlockPortHolderTE) l.getBlockEntity(port(f, a))).getFaces());
            }
        }
        ServerLevel l = new ServerLevel();
        // Stone in one top corner cell; the item must then fail and leave even C empty.
        l.setBlock(C.offset(1, 2, -1), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.FAIL, TestHost.useEngineItem(l, G, NORTH, false));
        assertTrue(l.getBlockEntities().isEmpty());
        assertTrue(l.getBlockState(C).isAir());
    }

    @Test // Breaking a stuffing, a port or the core; survival drops one engine, creative none; piston none
    void teardown() {
        for (boolean creative : new boolean[]{false, true})
            for (BlockPos hit : new BlockPos[]{C.offset(0, 2, 0), port(SOUTH, 1), C}) {
                ServerLevel l = engine();
                assertTrue(new Player(l, NORTH, creative).breakBlock(hit));
                gone(l);
                // Whichever cell is hit, a survival break yields exactly one drop, the core's own
                // item with count 1.
                assertEquals(creative ? 0 : 1, l.drops.size());
                if (!creative) {
                    assertSame(VPBlocks.VOID_ENGINE_CORE_BLOCK.get().asItem(), l.drops.get(0).getItem());
                    assertEquals(1, l.drops.get(0).getCount());
                }
            }
        ServerLevel l = engine();
        // Removing the core with the piston-move flag clears all 27 cells and drops nothing.
        l.setBlock(C, Blocks.AIR.defaultBlockState(), Block.UPDATE_MOVE_BY_PISTON | Block.UPDATE_ALL);
        gone(l);
        assertTrue(l.drops.isEmpty());
    }

    @Test // A whole move, or the core with its ports, stays joined; an orphan stuffing removes itself, its old core refills the hole
    void move() {
        ServerLevel a = engine(), b = new ServerLevel(), d = new ServerLevel();
        BlockPos off = new BlockPos(40, 10, -7), c = C.offset(off), s = c.offset(1, 2, 0);
        // Moving every cell keeps the structure joined in b at C shifted by off, and the two ticks
        // show it stays so.
        SubLevelAssembler.move(a, b, cells(C), off);
        gone(a);
        joined(b, c);
        b.tick();
        b.tick();
        joined(b, c);
        // Only the top stuffing at s goes to d; the hole in b is air until b ticks.
        SubLevelAssembler.move(b, d, List.of(s), off);
        assertTrue(b.getBlockState(s).isAir());
        b.tick();
        d.tick();
        // After ticking, b's core has refilled s, so all 27 cells are back, while d's orphan has
        // removed itself.
        joined(b, c);
        assertTrue(d.getBlockEntities().isEmpty());
        assertTrue(d.getBlockState(s.offset(off)).isAir());
        assertTrue(a.drops.isEmpty() && b.drops.isEmpty() && d.drops.isEmpty());
        // The core moved with its ports alone re-places the rest on its next tick.
        ServerLevel e = engine(), f = new ServerLevel();
        // Only the core and its three ports move; the stuffing must be rebuilt in f by its ticks.
        SubLevelAssembler.move(e, f, List.of(C, port(SOUTH, -1), port(SOUTH, 0), port(SOUTH, 1)), off);
        f.tick();
        f.tick();
        joined(f, c);
        assertTrue(f.drops.isEmpty());
    }

    @Test // FE port face reaches the core's store, clamped, no extraction; other faces and stuffing none
    void fePort() {
        ServerLevel l = engine();
        VoidEngineCoreTE core = (VoidEngineCoreTE) l.getBlockEntity(C);
        // The port lies north of the core, so only its NORTH side offers energy; every other side,
        // and a null side, gives nothing.
        IEnergyStorage e = l.getCapability(Capabilities.EnergyStorage.BLOCK, port(SOUTH, 1), NORTH);
        // 12,000,000 offered and 10,000,000 taken: the store fills to its limit, so one more FE is
        // refused.
        assertEquals(10_000_000, e.receiveEnergy(12_000_000, false));
        assertEquals(0, e.receiveEnergy(1, false));
        assertEquals(0, e.extractEnergy(100, false));
        assertEquals(10_000_000, core.getFE_Storage().getEnergyStored());
        for (Direction f : new Direction[]{SOUTH, EAST, WEST, UP, DOWN, null})
            assertNull(l.getCapability(Capabilities.EnergyStorage.BLOCK, port(SOUTH, 1), f));
        // The stuffing block just above the port offers no energy.
        assertNull(l.getCapability(Capabilities.EnergyStorage.BLOCK, port(SOUTH, 1).offset(0, 1, 0), NORTH));
    }

    @Test // Fluid port takes void fluid only, drains nothing; peripheral port gives the core's peripheral
    void fluidAndPeripheralPorts() {
        ServerLevel l = engine();
        VoidEngineCoreTE core = (VoidEngineCoreTE) l.getBlockEntity(C);
        Fluid voidFluid = VPFluids.VOID_FLUID.getSource();
        IFluidHandler h = l.getCapability(Capabilities.FluidHandler.BLOCK, port(SOUTH, 0), NORTH);
        assertEquals(1000, h.fill(new FluidStack(voidFluid, 1000), EX));
        // A fluid other than the void fluid is refused entirely.
        assertEquals(0, h.fill(new FluidStack(new Fluid() {}, 1000), EX));
        assertTrue(h.drain(500, EX).isEmpty());
        assertTrue(h.drain(new FluidStack(voidFluid, 500), EX).isEmpty());
        // Both drains returned empty, so the 1000 filled stays in the core.
        assertEquals(1000, core.getFluidStorage().getFluidAmount());
        assertNull(l.getCapability(Capabilities.FluidHandler.BLOCK, port(SOUTH, 0), SOUTH));
        IPeripheral p = l.getCapability(PeripheralCapability.get(), port(SOUTH, -1), NORTH);
        assertEquals("void_engine", p.getType());
        // The port hands out the core's own peripheral object, not a copy.
        assertSame(core.getPeripheral(), p);
        assertNull(l.getCapability(PeripheralCapability.get(), port(SOUTH, -1), UP));
    }

    @Test // A part saves and loads its core offset, face mask and capIdx
    void partSaveLoad() {
        ServerLevel l = engine();
        MultiBlockPortHolderTE te = (MultiBlockPortHolderTE) l.getBlockEntity(port(SOUTH, 1));
        te.setCapIdx(3);
        CompoundTag tag = te.saveWithoutMetadata(null);
        // The fresh part is built at the old position shifted by (5,1,2).
        MultiBlockPortHolderTE fresh = (MultiBlockPortHolderTE) te.getType().create(te.getBlockPos().offset(5, 1, 2), te.getBlockState());
        fresh.loadWithComponents(tag, null);
        // The core position shifts by the same (5,1,2), so the part stores it as an offset: the
        // port at (-1,65,-1) with core (0,65,0) reloads at (4,66,1) with core (5,66,2).
        assertEquals(C.offset(5, 1, 2), fresh.getCorePos());
        assertEquals(MultiBlockStuffingProperties.getPortFace(NORTH), fresh.getFaces());
        assertEquals(3, fresh.getCapIdx());
    }
}
