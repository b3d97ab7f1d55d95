// Stand-in for Minecraft's CompoundTag (plain host stub, not the real game).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Values are kept as plain Java objects, not wrapped tags, and put returns nothing, unlike the
 * real class, which returns the replaced tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void put(String key, Tag value) { tags.put(key, value); }
    public void putInt(String key, int v) { tags.put(key, v); }
    public void putDouble(String key, double v) { tags.put(key, v); }
    public void putBoolean(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public void putString(String key, String v) { tags.put(key, v); }
    public void putUUID(String key, UUID v) { tags.put(key, v); }

    public boolean contains(String key) { return tags.containsKey(key); }

    public int getInt(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String key) { return tags.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean getBoolean(String key) { return getInt(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

    public UUID getUUID(String key) {
        if (tags.get(key) instanceof UUID id) return id;
        throw new IllegalArgumentException(key);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
