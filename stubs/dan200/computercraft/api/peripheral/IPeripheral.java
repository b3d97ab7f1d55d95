// Stand-in for CC: Tweaked's IPeripheral.
package dan200.computercraft.api.peripheral;

public interface IPeripheral {
    String getType();

    boolean equals(IPeripheral other);

    default void attach(IComputerAccess computer) {
    }

    default void detach(IComputerAccess computer) {
    }
}
