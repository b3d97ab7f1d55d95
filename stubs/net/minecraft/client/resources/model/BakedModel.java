// Stand-in for Minecraft's BakedModel.
package net.minecraft.client.resources.model;

public interface BakedModel {
    // Host: the model file's text.
    String json();
}
