package com.beldedor.ecos_j;

/* This defines the settings (tolerances, etc.) that can be tuned by the user */

public class Settings {
    /* solver parameters for normal operation                                 */
    public double gamma = 0.99;           //   scaling factor for linear search
    public double delta = 2E-7;           //   regularization parameter used in KKT matrix
    public double eps = 1E-13;            //	regularization parameter used in elimination of equality constr.
    public double feastol = 1E-8;         //	primal/dual infeasibility relative error tolerance
    public double abstol = 1E-8;          //	absolute error tolerance
    public double reltol = 1E-8;          //   relative error tolerance
    /* tolerances for the use of inaccurate solver parameters                 */
    public double feastol_inacc = 1E-4;   //   primal/dual infeasibility relative error tolerance
    public double abstol_inacc = 5E-5;    //   absolute error tolerance
    public double reltol_inacc = 5E-5;    //   relative error tolerance
    /* other settings                                                         */
    public int nitref = 9;               //   number of iterative refinement steps
    public int maxit = 150;           //	maximum number of iterations
    public int verbose = 1;           //	verbosity of the solver, 0: quiet; 1: verbose
    public int max_bk_iter = 90;              //   maximum number of iterations for backtracking search
    /**
     * Each backtracking try scales the step by bk_scale; after max_bk_iter tries the factor is
     * 0.8^90, about 1.9e-9.
     */
    public double bk_scale = 0.8;        // backtracking scaling factor
    /**
     * Values between 0 and 1 blend the two extremes.
     */
    public double centrality = 1.0;      // 0: aff only, 1: maximum symm. centrality
    public int equilibrate = 0;          // equilibrate rows and columns of A, G matrices
    /**
     * The sign picks the mode and the magnitude scales the leftover; for example -2 applies it
     * only when dres is too low, scaled by 2.
     */
    public int staticreg = 1;             // perform staticreg at first iteration (if >0), or whenever dres is too low (if <0), with leftover regularization scaled by abs(staticreg)
}
