/*
 * Registers the mod's single creative tab through a DeferredRegister in the void_power namespace.
 * Nothing is registered until register(modEventBus) hands the register to the mod event bus.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.simibubi.create.AllCreativeModeTabs;
import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class VPTabs {
    private static final DeferredRegister<CreativeModeTab> REGISTER = DeferredRegister.create(
            Registries.CREATIVE_MODE_TAB,
            "void_power"
    );

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = REGISTER.register(
            "creative_tab",
            () -> {
                // The icon and the item list are lambdas, evaluated only when the tab is built or
                // refreshed, not when this supplier runs. The tab is placed after Create's
                // palettes tab.
                CreativeModeTab.Builder builder = CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.void_power.main"))
                        .withTabsBefore(AllCreativeModeTabs.PALETTES_CREATIVE_TAB.getKey())
                        .icon(() -> new ItemStack(VPBlocks.HOLOGRAM_BLOCK.asItem()));

                builder.displayItems(((params, output) -> {
                    // Collects every item registered through REGISTRATE, block items and the fluid
                    // bucket included, each as a one-count stack. PARENT_TAB_ONLY shows them in
                    // this tab but not in the creative search tab.
                    List<ItemStack> items = VoidPower.REGISTRATE.getAll(Registries.ITEM).stream()
                            .map(RegistryEntry::get)
                            .map(ItemStack::new).toList();

                    output.acceptAll(items, CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                }));

                return builder.build();
            }
    );

    public static void register(IEventBus modEventBus) {
        REGISTER.register(modEventBus);
    }
}
