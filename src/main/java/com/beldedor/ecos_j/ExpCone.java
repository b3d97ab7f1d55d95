package com.beldedor.ecos_j;

public class ExpCone {
    /*
     * rows of [W'; W'] sorted in dec order according to v = Wz
     * */
    public int[] colstart;
    public double[] v;// sorted
    public double[] g;// sorted
    /**
     * Sizes are fixed: three column starts, six sorted v entries, three g entries.
     */
    public ExpCone(){
        colstart = new int[3];
        v = new double[6];
        g = new double[3];
    }
}
