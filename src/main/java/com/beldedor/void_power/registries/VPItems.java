/*
 * Registers the mod's plain crafting items and one Create sequenced-assembly intermediate through
 * Registrate, all with default item properties. The two private helpers differ only in the item
 * factory they pass. register() is empty and serves to trigger this class's static initialisers.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyItem;
import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.world.item.Item;

public class VPItems {

    public static final ItemEntry<Item>
            CHIP = simpleItem("chip"),
            DIAMOND_SLICE = simpleItem("diamond_slice"),
            VOID_GEL = simpleItem("void_gel");

    public static final ItemEntry<SequencedAssemblyItem>
            INCOMPLETE_CHIP = sequencedIngredient("incomplete_chip");

    private static ItemEntry<SequencedAssemblyItem> sequencedIngredient(String name) {
        return VoidPower.REGISTRATE.item(name, SequencedAssemblyItem::new)
                .register();
    }

    private static ItemEntry<Item> simpleItem(String name){
        return VoidPower.REGISTRATE.item(name, Item::new).register();
    }


    public static void register() {
    }

}
