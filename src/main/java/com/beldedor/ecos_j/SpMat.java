package com.beldedor.ecos_j;

public class SpMat {
    /**
     * jc has one slot more than there are columns, and its last entry equals nnz.
     */
    public int[] jc;            // column i range is [jc[i], jc[i+1])
    public int[] ir;            // row (ir[i] for i-th non-zero element
    public double[] pr;         // values of the non-zero elements
    public int n;           // number of rows
    public int m;           // number of columns
    public int nnz;         // number of non-zeros
}
