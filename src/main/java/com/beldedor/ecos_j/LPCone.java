package com.beldedor.ecos_j;

/* This defines the LP cone data structure*/
public class LPCone {
    public int p; //length of w,v
    public double[] w; // scaling
    public double[] v; // dual variable (used for infeasibility detection)
    /**
     * Positions of this cone's entries inside the KKT matrix.
     */
    public int[] kkt_idx;
}
