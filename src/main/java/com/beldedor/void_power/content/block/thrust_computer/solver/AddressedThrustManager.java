package com.beldedor.void_power.content.block.thrust_computer.solver;

import com.beldedor.void_power.content.block.thrust_computer.IAddressedThrust;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every thrust loaded on the server, by address. Thrusts add themselves on initialize and leave
 * on invalidate.
 */
public class AddressedThrustManager {
    public static final Map<UUID, IAddressedThrust> THRUSTS = new ConcurrentHashMap<>();
}
