package com.beldedor.ecos_j;

/*
 * This defines the cone data structures
 */
public class Cone {
    // ecos cone data
    public LPCone lpc;
    /**
     * soc holds one entry per second-order cone; nsoc is that count.
     */
    public SOCone[] soc;
    public int nsoc;
    public ExpCone[] expc;
    public int nexc;
    public int fexv;
};
