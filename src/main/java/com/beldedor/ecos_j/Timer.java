/*
 * Holds three long values, tic, toc and freq, with no behavior.
 */
package com.beldedor.ecos_j;

public class Timer {
    public long tic;
    public long toc;
    public long freq;
}
