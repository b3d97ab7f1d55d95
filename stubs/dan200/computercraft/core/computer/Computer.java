// Stand-in for CC: Tweaked's computer.
package dan200.computercraft.core.computer;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class Computer implements IComputerAccess {
    // Each queued event as [name, data...].
    public final List<Object[]> events = new ArrayList<>();
    private IPeripheral peripheral;

    public void attach(IPeripheral peripheral) {
        this.peripheral = peripheral;
        peripheral.attach(this);
    }

    public void detach() {
        peripheral.detach(this);
        peripheral = null;
    }

    @Override
    public void queueEvent(String event, Object... arguments) {
        events.add(Stream.concat(Stream.of(event), Stream.of(arguments)).toArray());
    }

    // Calls a @LuaFunction method by name, as Lua would.
    public Object[] call(String method, Object... args) throws LuaException {
        for (Method m : peripheral.getClass().getMethods()) {
            if (!m.getName().equals(method) || !m.isAnnotationPresent(LuaFunction.class)) continue;
            // Lua numbers reach Java as doubles.
            Object[] params = Arrays.copyOf(args, m.getParameterCount());
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null) throw new LuaException("bad argument #" + (i + 1) + " (got nil)");
                // In this stub every number is passed as a Double, so only parameters that accept
                // a Double can take one; CC: Tweaked also converts Lua numbers for int and long
                // parameters.
                if (params[i] instanceof Number n) params[i] = n.doubleValue();
            }
            try {
                // The mainThread flag is ignored here, so the call runs on the caller's thread;
                // CC: Tweaked runs such functions on the server thread.
                Object result = m.invoke(peripheral, params);
                return result == null ? new Object[0] : new Object[]{result};
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw cause instanceof LuaException lua ? lua : new LuaException(cause.toString());
            }
        }
        throw new LuaException("No such method " + method);
    }
}
