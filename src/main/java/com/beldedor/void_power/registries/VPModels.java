/*
 * Creates one VanillaModel for the test thrust head location at class initialisation, which
 * calling the empty register() triggers.
 */
package com.beldedor.void_power.registries;

import com.beldedor.void_power.VoidPower;
import com.beldedor.void_power.client.VanillaModel;

public class VPModels {
    public static final VanillaModel MRL_TEST_THRUST_HEAD = VanillaModel.create(VoidPower.RL("block/test_thrust/head"));

    public static void register(){}
}
