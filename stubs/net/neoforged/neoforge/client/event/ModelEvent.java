// Stand-in for NeoForge's ModelEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.resources.model.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class ModelEvent extends Event implements IModBusEvent {
    public static class RegisterAdditional extends ModelEvent {
        // Host: the models asked for, baked by the loader afterwards.
        public final Set<ModelResourceLocation> models = new LinkedHashSet<>();

        /**
         * Accepts any variant here, while NeoForge rejects models whose variant is not standalone.
         */
        public void register(ModelResourceLocation model) {
            models.add(model);
        }
    }

    public static class BakingCompleted extends ModelEvent {
        private final ModelManager modelManager;

        public BakingCompleted(ModelManager modelManager) {
            this.modelManager = modelManager;
        }

        public ModelManager getModelManager() {
            return modelManager;
        }
    }
}
