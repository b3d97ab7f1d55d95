// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

/**
 * This stub has only solid and translucent, while Minecraft's RenderType also defines others, such
 * as cutout.
 */
public record RenderType(String name) {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }
}
