// Stand-in for Minecraft's NBT Tag (plain host stub, not the real game).
package net.minecraft.nbt;

public interface Tag {
}
