// Stand-in for Minecraft's client Main: loads the mod and prints what it registered.
package net.minecraft.client.main;

import static net.minecraft.core.registries.BuiltInRegistries.*;

import java.util.*;

import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.gui.*;

public class Main {
    /**
     * The arguments are ignored here, while Minecraft's client main parses them as launch options.
     */
    public static void main(String[] args) {
        FMLLoader.load(Dist.CLIENT);
        var out = System.out;
        out.println("Blocks: " + ids(BLOCK));
        out.println("Items: " + ids(ITEM));
        out.println("Fluids: " + ids(FLUID));
        for (ResourceLocation id : ids(BLOCK_ENTITY_TYPE)) {
            var renderer = BlockEntityRenderers.PROVIDERS.get(BLOCK_ENTITY_TYPE.get(id));
            out.println("Block entity type " + id + ", renderer: " + (renderer == null ? null : renderer.create(new BlockEntityRendererProvider.Context()).getClass().getSimpleName()));
        }
        for (BlockCapability<?, ?> cap : BlockCapability.ALL) {
            out.println("Capability " + cap.name() + ": " + cap.providers.keySet().stream().map(BLOCK_ENTITY_TYPE::getKey).toList());
        }
        for (ResourceLocation id : ids(CREATIVE_MODE_TAB)) {
            var tab = CREATIVE_MODE_TAB.get(id);
            tab.buildContents();
            out.println("Creative tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + ITEM.getKey(tab.getIconItem().getItem())
                    + ", contents: " + tab.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem())).toList());
        }
        var models = Minecraft.getInstance().getModelManager();
        out.println("Baked models: " + models.models.keySet() + ", failed: " + models.failed);
        out.println("Ponder plugins: " + PonderIndex.getPlugins().stream().map(p -> p.getModId()).toList());
        out.println("Fluid render layers: " + ItemBlockRenderTypes.FLUID_LAYERS.entrySet().stream().map(e -> FLUID.getKey(e.getKey()) + "=" + e.getValue()).toList());
        var mod = FMLLoader.container();
        out.println("Config screen: " + mod.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(mod, null).getClass().getSimpleName()).orElse("none"));
    }

    private static List<ResourceLocation> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(FMLLoader.container().getModId())).toList();
    }
}
