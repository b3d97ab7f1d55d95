/*
 * Solves w + log(w) = z for w, the value the Wright omega function gives, for z >= 0; any negative
 * z returns -1 without computing. A starting guess comes from a Taylor series around z = 1 below
 * the threshold, or from an asymptotic series in log(z) above it, and two Fritsch steps then
 * refine that guess.
 */
package com.beldedor.ecos_j;

public class WrightOmega {

    public static double wrightOmega(double z) {

        final double THETA_THRESHOLD_LO = 4.141592653589793;
        double w = 0;

        // Temp variables
        double r = 0;
        double q = 0;
        double zi = 0;

        if (z < 0) {
            return -1;
        } else {
            if (z < THETA_THRESHOLD_LO) {
                // Taylor series around 1
                q = z - 1;
                // At z = 1, q is 0 and w is exactly 1, which satisfies 1 + log(1) = 1, so the
                // refinement leaves it unchanged.
                r = q;
                w = 1.0 + 0.5 * r;
                r *= q;
                w += (1.0 / 16.0) * r;
                r *= q;
                w -= 1.0/192 * r;
                r *= q;
                w -= 1.0/3072 * r;
                r *= q;
                w += 0.00021158854166666667 * r;
            }

            else {
                // Asymptotic series for w in terms of log(z)
                r = Math.log(z);
                q = r;
                zi = 1.0 / z;
                w = z - r;
                q = r * zi;
                w += q;
                q *= zi;
                w += q * (0.5 * r - 1.0);
                q *= zi;
                w += q * ((1.0 / 3.0) * r * r - (3.0 / 2.0) * r + 1.0);
            }

            // Fritsch iterations to refine w
            r = z - w - Math.log(w);
            // z is reused to hold 1 + w, and r already holds the residual z - w - log(w) of the
            // starting guess.
            z = 1 + w;
            q = z + (2.0 / 3.0) * r;
            w *= 1 + (r / z) * (z * q - 0.5 * r) / (z * q - r);
            // The second residual is derived from the fourth power of the first one, not
            // re-evaluated with a log.
            r = (2 * w * w - 8 * w - 1.0) / (72 * (z * z * z * z * z * z)) * r * r * r * r;
            z = 1 + w;
            q = z + (2.0 / 3.0) * r;
            w *= 1 + (r / z) * (z * q - 0.5 * r) / (z * q - r);
            r = (2 * w * w - 8 * w - 1.0) / (72 * (z * z * z * z * z * z)) * r * r * r * r;

            return w;
        }

    }
}
