// Stand-in for Ponder's PonderPlugin (plain host stub).
package net.createmod.ponder.api.registration;

public interface PonderPlugin {
    String getModId();
}
