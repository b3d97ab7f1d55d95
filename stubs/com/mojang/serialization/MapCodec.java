// Stand-in for Mojang DataFixerUpper's MapCodec (plain host stub, not the real game).
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    public static <A> MapCodec<A> unit(Supplier<A> factory) {
        return new MapCodec<>();
    }
}
