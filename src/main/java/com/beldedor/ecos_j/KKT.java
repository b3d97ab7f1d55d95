package com.beldedor.ecos_j;

/*
 * This defines the complete KKT data structure
 */
public class KKT {
    // information from permutation
    public SpMat PKPt;
    // LDL factorization
    public SpMat L;
    /* Strictly lower triangular part of L in LDL factorization            */
    public double[] D;                            //  Entries of diagonal matrix D in LDL factorization
    // Workspace variables
    public double[] work1;
    public double[] work2;
    public double[] work3;
    public double[] work4;
    public double[] work5;
    public double[] work6;
    /**
     * Right-hand sides paired with the dx, dy, dz buffers, so two solves can be held without
     * overwriting each other.
     */
    public double[] RHS1;
    public double[] RHS2;
    public double[] dx1;
    public double[] dx2;
    public double[] dy1;
    public double[] dy2;
    public double[] dz1;
    public double[] dz2;
    // Info of permutation matrix P_statEq
    public int[] P;                   //  Used to store the whole AMD info in primal-dual (n+p+m) system
    /**
     * Pinv must stay the inverse of P, so Pinv[P[i]] == i for every index i.
     */
    public int[] Pinv;                //  Compute the inverse of AMD permutation P
    public int[] PK;                   /*  The combination of    */
    //   +-                         -+
    //   |  0   0   A'  0   G'        |
    //   |  A   0   0   0   0         |
    //   |  G   0   0   Wsq 0         |
    //   |  0   0   0   0   C         |
    //   |  0   C'  0   C'  D  [-c;b] |
    //   |            [-c;b]'         |
    //    +-                         -+
    //      (3 rows zero)  (b is of length Allocsize-1)
    // with AMD info of P_statEq
    //  Permutation for KKT matrix of the reduced equations

    // Depth-first search and elimination tree
    public int[] Parent;              //  Elimination tree
    /**
     * Lnz[j] is the nonzero count of column j of L, so the sum of Lnz sizes the storage of L.
     */
    public int[] Lnz;                  //  Column counts of L, n-by-1
    public int[] Pattern;             //  Pattern of nonzeros in a given row of L
    public int[] Flag;                 //  Work vector for factor and solve
    public int[] Sign;                 //  Sign for regularized KKT

    /**
     * Regularization size for the KKT matrix, used together with the signs in Sign.
     */
    public double delta;
};
