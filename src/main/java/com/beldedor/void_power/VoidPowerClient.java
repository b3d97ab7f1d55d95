/*
 * Client-only entry point for the void_power mod. The constructor registers a configuration screen
 * factory, the mod's models and a sprite-load listener on the mod event bus. onClientSetup then
 * queues Ponder plugin registration and fluid render type setup with enqueueWork, so both run on
 * the main thread. registerEntityRenderers is subscribed but registers nothing.
 */
package com.beldedor.void_power;

import com.beldedor.void_power.client.VPRenderTypes;
import com.beldedor.void_power.client.ponder.VPPonderPlugin;
import com.beldedor.void_power.registries.VPModels;
import com.beldedor.void_power.registries.VPSprites;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "void_power", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "void_power", value = Dist.CLIENT)
public class VoidPowerClient {
    public VoidPowerClient(ModContainer container) {
        // ConfigurationScreen::new lets the mod list open NeoForge's generated config screen for
        // this container.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        VPModels.register();

        // The assert runs only with assertions enabled; otherwise a null bus fails on the next
        // line.
        assert container.getEventBus() != null;
        container.getEventBus().addListener(VPSprites::onSpriteLoad);
    }

    @SubscribeEvent // on the mod event bus only on the physical client
    static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> PonderIndex.addPlugin(new VPPonderPlugin()));

        event.enqueueWork(VPRenderTypes::initFluidRenderTypes);
    }

    @SubscribeEvent
    protected static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {

    }
}
