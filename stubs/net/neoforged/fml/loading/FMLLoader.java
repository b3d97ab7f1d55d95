// Stand-in for FML's loader: finds the mod's classes, builds its bus and posts the loading events.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;

public class FMLLoader {
    private static IEventBus modBus;
    private static ModContainer container;

    public static IEventBus modBus() {
        return modBus;
    }

    public static ModContainer container() {
        return container;
    }

    public static synchronized void load(Dist dist) {
        if (modBus != null) return;
        try {
            Path toml = Path.of(FMLLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI());
            // Takes only the first modId in the file, so one mod is loaded, whereas FML loads
            // every mod the file lists.
            String modId = Files.readString(toml).split("modId\\s*=\\s*\"")[1].split("\"")[0];
            NeoForge.EVENT_BUS.start();
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            container = new ModContainer(modId, modBus);
            Path root = toml.getParent().getParent();
            var classes = new ArrayList<Class<?>>();
            for (Path file : Files.walk(root).filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(".class", "");
                classes.add(Class.forName(name.replace(File.separatorChar, '.'), false, FMLLoader.class.getClassLoader()));
            }
            // Mods for every dist first: the common class is built before a client-only one.
            classes.sort(Comparator.comparingInt(c -> c.isAnnotationPresent(Mod.class) ? -c.getAnnotation(Mod.class).dist().length : 0));
            for (Class<?> cls : classes) {
                Mod mod = cls.getAnnotation(Mod.class);
                EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
                if (mod != null && List.of(mod.dist()).contains(dist)) construct(cls, dist);
                if (sub != null && List.of(sub.value()).contains(dist)) subscribe(cls);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Only these five registries get a RegisterEvent here, whereas NeoForge posts one for
        // every registry.
        Stream.of(Registries.BLOCK, Registries.FLUID, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)
                .forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist != Dist.CLIENT) return;
        modBus.post(new FMLClientSetupEvent()).runWork();
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        var manager = new ModelManager();
        manager.bakeAll(modBus.post(new ModelEvent.RegisterAdditional()).models);
        Minecraft.getInstance().setModelManager(manager);
        modBus.post(new ModelEvent.BakingCompleted(manager));
        modBus.post(new TextureAtlasStitchedEvent());
    }

    private static void construct(Class<?> cls, Dist dist) throws ReflectiveOperationException {
        Constructor<?> ctor = cls.getConstructors()[0];
        ctor.newInstance(Stream.of(ctor.getParameterTypes())
                .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : (Object) dist).toArray());
    }

    // Mod-bus events go on the mod bus, others on the game bus.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class type = m.getParameterTypes()[0];
            m.setAccessible(true);
            (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(type, event -> {
                try {
                    m.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
