// Stand-in for Minecraft's ModelManager.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ModelManager {
    record Baked(String json) implements BakedModel {}

    private final BakedModel missing = new Baked("");
    // Host: baked and failed locations.
    public final Map<ModelResourceLocation, BakedModel> models = new LinkedHashMap<>();
    public final Set<ModelResourceLocation> failed = new LinkedHashSet<>();

    /**
     * This stub only loads each model's JSON text from the classpath, with no parsing or baking,
     * while Minecraft bakes models during a resource reload.
     */
    public void bakeAll(Set<ModelResourceLocation> locations) {
        for (ModelResourceLocation location : locations) {
            String path = "/assets/" + location.id().getNamespace() + "/models/" + location.id().getPath() + ".json";
            try (InputStream in = ModelManager.class.getResourceAsStream(path)) {
                if (in == null) failed.add(location);
                else models.put(location, new Baked(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                failed.add(location);
            }
        }
    }

    public BakedModel getModel(ModelResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    public BakedModel getMissingModel() {
        return missing;
    }
}
