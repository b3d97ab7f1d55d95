// Stand-in for Minecraft's ResourceLocationException (plain host stub, not the real game).
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
