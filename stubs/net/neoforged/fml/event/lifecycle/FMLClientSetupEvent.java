// Stand-in for FML's FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.*;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        var future = new CompletableFuture<Void>();
        work.add(() -> {
            task.run();
            future.complete(null);
        });
        return future;
    }

    // Host: the loader runs the queued work after posting.
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
