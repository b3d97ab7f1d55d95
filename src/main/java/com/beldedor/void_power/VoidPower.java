package com.beldedor.void_power;

import com.beldedor.void_power.registries.VPBlocks;
import com.beldedor.void_power.registries.VPEntities;
import com.beldedor.void_power.registries.VPFluids;
import com.beldedor.void_power.registries.VPItems;
import com.beldedor.void_power.registries.VPTabs;
import com.beldedor.void_power.registries.VPTileEntites;
import com.simibubi.create.foundation.data.CreateRegistrate;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. Every registry class queues its entries on REGISTRATE, which is bound to the
 * mod event bus here.
 */
@Mod(VoidPower.ID)
public class VoidPower {
    public static final String ID = "void_power";
    public static final Logger LOGGER = LoggerFactory.getLogger(ID);
    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(ID);

    public static ResourceLocation RL(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }

    public VoidPower(IEventBus modBus, ModContainer container) {
        REGISTRATE.registerEventListeners(modBus);

        // Each call only loads its class, which queues the static entries on REGISTRATE.
        VPBlocks.register();
        VPItems.register();
        VPFluids.register();
        VPTileEntites.register();
        VPEntities.register();
        VPTabs.register(modBus);
    }
}
