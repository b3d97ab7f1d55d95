// Stand-in for GeckoLib's GeoBlockRenderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoBlockEntity> implements BlockEntityRenderer<T> {
    private final GeoModel<T> model;
    // Host: resources loaded, with their bytes.
    public final Map<ResourceLocation, byte[]> loaded = new LinkedHashMap<>();

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /**
     * Just reads model and texture bytes from the classpath, throwing if one is missing;
     * animations aren't loaded and nothing is drawn, unlike GeckoLib.
     */
    @Override
    public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        for (ResourceLocation location : List.of(model.getModelResource(animatable), model.getTextureResource(animatable))) {
            try (InputStream in = GeoBlockRenderer.class.getResourceAsStream("/assets/" + location.getNamespace() + "/" + location.getPath())) {
                loaded.put(location, in.readAllBytes());
            } catch (Exception e) {
                throw new IllegalStateException("Missing " + location, e);
            }
        }
    }
}
