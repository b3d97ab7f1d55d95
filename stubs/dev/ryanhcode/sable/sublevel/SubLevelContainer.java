// Stand-in for Sable's SubLevelContainer.
package dev.ryanhcode.sable.sublevel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SubLevelContainer {
    final Map<UUID, ServerSubLevel> subLevels = new LinkedHashMap<>();

    public ServerSubLevel get(UUID id) {
        return subLevels.get(id);
    }

    public Collection<ServerSubLevel> getAll() {
        return subLevels.values();
    }
}
