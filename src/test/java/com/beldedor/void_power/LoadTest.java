/*
 * Checks that loading the mod registers exactly the expected blocks, block entities, fluids,
 * items, renderers, capability providers, config screen, ponder plugin and fluid render layers,
 * then exercises several of them. ids() reduces any registry contents to the set of void_power
 * paths, which most assertions compare with literal sets. Further tests build the creative tab,
 * fire the fluid bucket from a dispenser, open the keyboard screen on each side, run each block
 * entity renderer once, and bake a model that exists and one that does not.
 */
package com.beldedor.void_power;

import static com.beldedor.void_power.registries.VPBlocks.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beldedor.void_power.client.*;
import com.beldedor.void_power.client.gui.*;
import com.beldedor.void_power.content.block.glass_screen.renderer.*;
import com.beldedor.void_power.content.block.hologram.buffered.*;
import com.beldedor.void_power.registries.*;
import com.mojang.blaze3d.vertex.*;
import dan200.computercraft.api.peripheral.*;
import java.io.*;
import java.util.*;
import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.*;

class LoadTest {
    static final BlockPos P = BlockPos.ZERO;

    @BeforeAll
    static void up() { TestHost.load(); }

    static Set<String> ids(Registry r, Iterable<?> xs) {
        var out = new LinkedHashSet<String>();
        // Entries from other namespaces are skipped; the LinkedHashSet keeps iteration order,
        // which creativeTab relies on.
        for (Object x : xs) if (r.getKey(x).getNamespace().equals("void_power")) out.add(r.getKey(x).getPath());
        return out;
    }

    /**
     * The keys are the block entity types that provide capability c.
     */
    static Set<String> bes(BlockCapability<?, ?> c) { return ids(BLOCK_ENTITY_TYPE, c.providers.keySet()); }

    // Both mod classes built; everything registered.
    @Test
    void load() {
        var blocks = Set.of("key_board", "glass_screen", "hologram", "test_thrust", "thrust_computer", "mb_stuffing",
                "mb_peripheral_proxy", "mb_fe_port", "mb_fluid_port", "void_engine", "integrated_pose_sensor");
        var all = ids(BLOCK, BLOCK);
        // The fluid block has no block entity, so once it is removed the block set must equal the
        // block entity set.
        assertTrue(all.remove("void_fluid"));
        assertEquals(blocks, all);
        assertEquals(blocks, ids(BLOCK_ENTITY_TYPE, BLOCK_ENTITY_TYPE));
        assertEquals(Set.of("void_fluid", "flowing_void_fluid"), ids(FLUID, FLUID));
        // The mb_* blocks, test_thrust and thrust_computer are absent here, so they register no
        // item.
        assertEquals(Set.of("chip", "diamond_slice", "void_gel", "incomplete_chip", "key_board", "glass_screen", "hologram",
                "void_engine", "integrated_pose_sensor", "void_fluid_bucket"), ids(ITEM, ITEM));
        assertEquals(Set.of("glass_screen", "hologram", "test_thrust", "void_engine"),
                ids(BLOCK_ENTITY_TYPE, BlockEntityRenderers.PROVIDERS.keySet()));
        assertEquals(Set.of("mb_fe_port"), bes(Capabilities.EnergyStorage.BLOCK));
        assertEquals(Set.of("mb_fluid_port"), bes(Capabilities.FluidHandler.BLOCK));
        assertEquals(Set.of("mb_peripheral_proxy", "integrated_pose_sensor", "thrust_computer"), bes(PeripheralCapability.get()));
        assertEquals(Set.of("test_thrust"), bes(VPCapabilities.THRUST_ALLOCABLE));
        // A config screen factory must be attached to the mod container.
        assertTrue(FMLLoader.container().getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertEquals("void_power", PonderIndex.getPlugins().get(0).getModId());
        // Both the source and the flowing void fluid must render in the translucent layer.
        for (var f : List.of(VPFluids.VOID_FLUID.getSource(), VPFluids.VOID_FLUID.get()))
            assertEquals(RenderType.translucent(), ItemBlockRenderTypes.FLUID_LAYERS.get(f));
    }

    // Every mod item in order, parent tab only, hologram icon, title.
    @Test
    void creativeTab() {
        var tab = VPTabs.TAB.get();
        tab.buildContents();
        // Comparing the toString forms makes order count: the tab lists every mod item in registry
        // order.
        assertEquals(ids(ITEM, ITEM).toString(), ids(ITEM, tab.getDisplayItems().stream().map(ItemStack::getItem).toList()).toString());
        assertTrue(tab.getSearchTabDisplayItems().isEmpty());
        assertSame(HOLOGRAM_BLOCK.asItem(), tab.getIconItem().getItem());
        assertEquals("itemGroup.void_power.main", tab.getDisplayName().getString());
    }

    // A dispenser pours the bucket into air; facing stone it spits it out.
    @Test
    void dispenser() {
        var level = new ServerLevel();
        var bucket = VPFluids.VOID_FLUID.get().getBucket();
        var d = DispenserBlock.DISPENSER_REGISTRY.get(bucket);
        var up = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.UP);
        // Dispensing upward into air hands back an empty bucket and leaves a liquid block above P.
        assertSame(Items.BUCKET, d.dispense(new BlockSource(level, P, up, TestHost.place(level, P, up)), new ItemStack(bucket)).getItem());
        assertInstanceOf(LiquidBlock.class, level.getBlockState(P.offset(0, 1, 0)).getBlock());
        // Stone below blocks the pour, so the downward dispense throws the full bucket out as the
        // level's only drop.
        level.setBlock(P.offset(0, -1, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        var down = up.setValue(DispenserBlock.FACING, Direction.DOWN);
        d.dispense(new BlockSource(level, P, down, TestHost.place(level, P, down)), new ItemStack(bucket));
        assertEquals(List.of(bucket), level.drops.stream().map(ItemStack::getItem).toList());
    }

    static BlockEntityRenderer render(Block b) {
        // Places the block on a client level, builds its renderer from the registered provider and
        // renders it once.
        var be = TestHost.place(new ClientLevel(), P, b.defaultBlockState());
        BlockEntityRenderer r = BlockEntityRenderers.PROVIDERS.get(be.getType()).create(new BlockEntityRendererProvider.Context());
        r.render(be, 0, new PoseStack(), t -> null, 0, 0);
        return r;
    }

    // Keyboard screen on the client only; the renderers draw.
    @Test
    void screenAndRenderers() {
        var mc = Minecraft.getInstance();
        for (var level : List.of(new ServerLevel(), new ClientLevel())) {
            // Cleared on each pass so a screen from the previous side cannot satisfy the check.
            mc.screen = null;
            var kb = TestHost.place(level, P, KEYBOARD_BLOCK.get().defaultBlockState());
            level.getBlockState(P).useWithoutItem(level, new Player(level, Direction.NORTH, false),
                    new BlockHitResult(P.getCenter(), Direction.UP, P, false));
            // The client side must open a KeyBoardGUI bound to the placed block entity; the server
            // side must leave the screen null.
            assertEquals(level.isClientSide ? kb : null, mc.screen instanceof KeyBoardGUI g ? g.getBlockEntity() : mc.screen);
        }
        assertInstanceOf(ScreenRenderer.class, render(GLASS_SCREEN_BLOCK.get()));
        assertInstanceOf(HologramRenderer.class, render(HOLOGRAM_BLOCK.get()));
        var drawn = mc.getBlockRenderer().getModelRenderer().drawn;
        // Cleared so the first recorded draw belongs to the thruster.
        drawn.clear();
        render(TEST_THRUST_BLOCK.get());
        assertSame(VPModels.MRL_TEST_THRUST_HEAD.getModel(), drawn.get(0).model());
        // The engine's geo renderer must have loaded exactly its geometry and texture files.
        assertEquals(Set.of(VoidPower.RL("geo/void_engine.geo.json"), VoidPower.RL("textures/block/void_engine.png")), 
                ((GeoBlockRenderer) render(VOID_ENGINE_CORE_BLOCK.get())).loaded.keySet());
    }

    // The found model is baked; a missing one is logged.
    @Test
    void vanillaModel() {
        var manager = Minecraft.getInstance().getModelManager();
        // The model that exists is loaded with non-empty JSON.
        assertNotEquals("", VPModels.MRL_TEST_THRUST_HEAD.getModel().json());
        var missing = VanillaModel.create(VoidPower.RL("block/nope"));
        var err = System.err;
        var out = new ByteArrayOutputStream();
        // Standard error is captured during baking only, so the log line for the missing model can
        // be matched afterwards.
        System.setErr(new PrintStream(out, true));
        VanillaModel.getBaked(new ModelEvent.BakingCompleted(manager));
        System.setErr(err);
        // The missing model resolves to the manager's missing-model placeholder.
        assertSame(manager.getMissingModel(), missing.getModel());
        assertTrue(out.toString().matches("(?s).*Unable to load model.*nope.*"));
    }
}
