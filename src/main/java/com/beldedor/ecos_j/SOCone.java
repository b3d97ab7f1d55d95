package com.beldedor.ecos_j;

/* This defines the SOC cone data structure */
public class SOCone {
    public int p; //length of w,v
    public double[] skbar;
    public double[] zkbar;
    public double a; // v = [-a;bbar]
    public double d1; // normalized elements of [u0 u1]
    public double w;
    public double eta;
    public double eta_square;
    public double[] q;
    /**
     * Positions of this cone's diagonal entries within the KKT matrix storage.
     */
    public int[] Didx; // Index for diagonal elements
    public double u0, u1;
    public double v1;
}
