// Stand-in for Minecraft's chat Component (plain host stub, not the real game).
package net.minecraft.network.chat;

// No language map is kept, so a translation key reads as itself.
public record Component(String text) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key);
    }

    public String getString() {
        return text;
    }
}
