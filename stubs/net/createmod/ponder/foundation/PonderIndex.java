// Stand-in for Ponder's PonderIndex (plain host stub).
package net.createmod.ponder.foundation;

import java.util.*;
import net.createmod.ponder.api.registration.PonderPlugin;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    // Host-only.
    public static List<PonderPlugin> getPlugins() {
        return PLUGINS;
    }
}
