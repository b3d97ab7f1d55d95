// Stand-in for Minecraft's Blocks (plain host stub, not the real game).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().replaceable()));
    /**
     * Bare properties here, without the real blocks' strength, sound or colour.
     */
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block DISPENSER = register("dispenser", new DispenserBlock(Properties.of()));

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
