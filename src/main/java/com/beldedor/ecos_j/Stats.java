package com.beldedor.ecos_j;

/*
 * This stores the solver stats and useful diagnostics
 * BUT! they do not need to be double...
 * 
 * */
public class Stats {
    public double pcost;        //  Primal cost
    public double dcost;        //  Dual cost
    public double pres;         //  Primal equality residual
    public double dres;         //  Dual equality residual
    public double pinf;         //  Primal infeasibility
    public double dinf;         //  Dual infeasibility
    public double pinfres;      //  Primal infeasibility residual
    public double dinfres;      //  Dual infeasibility residual
    public double gap;          //  Duality gap
    public double relgap;       //  Relative duality gap
    public double sigma;        //  Centering parameter
    public double mu;           //  Affine barrier parameter
    public double step;         //  Step length of the final iteration
    public double step_aff;     //  Step length of the affine RHS
    public double kapovert;     //  kappa/tau


    /**
     * Iteration count of the interior-point loop; Settings.maxit sets the limit.
     */
    public int iter;     //  Number of IP iterations
    /**
     * One refinement count per solved direction; Settings.nitref sets the step limit for each.
     */
    public int nitref1;  //  Number of iter. refinement steps used in affine dir.
    public int nitref2;  //  Number of iter. refinement steps used in combined dir.
    public int nitref3;  //  Number of iter. refinement steps used in final corrector
    /**
     * Timings come from Timer readings, so their unit follows how tic, toc and freq are converted.
     */
    public double tsetup;      //  Time spent doing setup (before any IP iterations)
    public double tsolve;      //  Time spent solving (excluding setup)
    public double tfactor;     //  Time spent factoring KKT matrix (in solve time)
    public double tkktsolve;   //  Time spent doing solves (in solve time)
    public double torder;      //  Time spend computing AMD ordering
    public double tkktcreate;
    public double ttranspose;
    public double tperm;       //  Time spend permuting KKT matrix
    public double tfactor_t1;  //  Time spend in factorize (in factor time)
    public double tfactor_t2;  //  Time spend in initialize_factor

    // Backtracking linesearch monitoring
    public int pob;   //  Primal objective at backtracking search end
    public int cb;    //  Complementarity at backtracking search end
    public int cob;   //  Combined objective at backtracking search end
    public int pb;    //  Primal residual at backtracking search end
    public int db;    //  Dual residual at backtracking search end
    /**
     * Backtracking counts for the affine and combined steps; Settings.max_bk_iter caps each
     * search.
     */
    public int affBack;    // # Affine Backtracking ls iters
    public int cmbBack;    // # Combined Backtracking ls iters
    public double centrality;
};
