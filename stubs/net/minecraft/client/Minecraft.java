// Stand-in for Minecraft's client Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    private ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * This stub only stores the screen, while Minecraft's setScreen also closes the old screen and
     * initialises the new one.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    // Host setter.
    public void setModelManager(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }
}
