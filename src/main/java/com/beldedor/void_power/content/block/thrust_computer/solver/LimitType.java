package com.beldedor.void_power.content.block.thrust_computer.solver;

/**
 * The set a thrust's force must stay in. STATIC: along its direction only; HALF_BALL: any force
 * without a backward part; ANGLE_LIMIT: within a cone of half-angle theta about its direction.
 * All are capped at the thrust's max force.
 */
public enum LimitType {
    STATIC,
    HALF_BALL,
    ANGLE_LIMIT
}
