package com.beldedor.void_power.content.block.thrust_computer;

import com.beldedor.void_power.content.block.thrust_computer.solver.LimitType;
import com.beldedor.void_power.content.block.thrust_computer.solver.ThrustAllocateData;
import com.beldedor.void_power.content.capability.AllocableThrust;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * The thrusts a thrust computer manages and the force and torque (world frame, torque about the
 * rotation point) it wants from them. solve shares the targets among the thrusts.
 */
public class ShipStruct {
    public final Map<BlockPos, AllocableThrust<?>> thrustsSet = new ConcurrentHashMap<>();
    public final Vector3d targetF = new Vector3d();
    public final Vector3d targetT = new Vector3d();

    // Weight of |f|^2 in the objective; small enough not to move a reachable target.
    static final double REG = 1e-9;
    static final int MAX_ITER = 4000;
    static final double TOL = 1e-7;

    // Per-thrust inputs of the current solve: r (offset) and d (direction) in world frame.
    private double[] r, d, fmax, cosT, sinT;
    private LimitType[] type;
    private int n;

    /**
     * Finds forces f_i, each in its limit set, minimising |sum f_i - F|^2 + |sum r_i x f_i - T|^2
     * + REG * sum |f_i|^2 by accelerated projected gradient (restarted when it stops descending),
     * warm started from the last forces. Each f_i goes into its data, in world frame.
     */
    public void solve(Quaterniondc orientation, Vector3dc F, Vector3dc T) {
        List<ThrustAllocateData> active = new ArrayList<>();
        for (AllocableThrust<?> thrust : thrustsSet.values()) {
            if (thrust.getOwner().isRemoved()) continue;
            ThrustAllocateData data = thrust.getAllocateData();
            if (data.isValidated()) active.add(data);
        }
        n = active.size();
        if (n == 0) return;
        r = new double[3 * n];
        d = new double[3 * n];
        fmax = new double[n];
        cosT = new double[n];
        sinT = new double[n];
        type = new LimitType[n];
        double[] x = new double[3 * n];
        Vector3d v = new Vector3d();
        for (int i = 0; i < n; i++) {
            ThrustAllocateData data = active.get(i);
            orientation.transform(data.offToCG, v);
            put(r, i, v);
            orientation.transform(data.rawDir, v);
            double len = v.length();
            fmax[i] = len > 1e-12 ? data.getFmax() : 0;
            if (len > 1e-12) v.div(len);
            put(d, i, v);
            type[i] = data.limitType;
            double theta = Math.max(0, Math.min(Math.PI, data.getTheta()));
            cosT[i] = Math.cos(theta);
            sinT[i] = Math.sin(theta);
            put(x, i, data.getAllocatedForce(v));
            project(x, i);
        }
        double[] b = {F.x(), F.y(), F.z(), T.x(), T.y(), T.z()};
        double bNorm = Math.sqrt(dot6(b, b));
        double step = 1.0 / (2 * (lambdaMax() + REG));

        double[] y = x.clone(), xNew = new double[3 * n], e = new double[6];
        double t = 1;
        for (int it = 0; it < MAX_ITER; it++) {
            residual(y, b, e);
            for (int i = 0; i < n; i++) {
                int k = 3 * i;
                // gradient: 2 (eF + eT x r_i) + 2 REG y_i
                double gx = e[0] + e[4] * r[k + 2] - e[5] * r[k + 1] + REG * y[k];
                double gy = e[1] + e[5] * r[k] - e[3] * r[k + 2] + REG * y[k + 1];
                double gz = e[2] + e[3] * r[k + 1] - e[4] * r[k] + REG * y[k + 2];
                xNew[k] = y[k] - 2 * step * gx;
                xNew[k + 1] = y[k + 1] - 2 * step * gy;
                xNew[k + 2] = y[k + 2] - 2 * step * gz;
                project(xNew, i);
            }
            double tNext = (1 + Math.sqrt(1 + 4 * t * t)) / 2;
            double restart = 0, moved = 0;
            for (int k = 0; k < 3 * n; k++) {
                restart += (y[k] - xNew[k]) * (xNew[k] - x[k]);
                moved = Math.max(moved, Math.abs(xNew[k] - y[k]));
            }
            if (restart > 0) tNext = 1;
            double mom = (t - 1) / tNext;
            for (int k = 0; k < 3 * n; k++) {
                y[k] = restart > 0 ? xNew[k] : xNew[k] + mom * (xNew[k] - x[k]);
                x[k] = xNew[k];
            }
            t = tNext;
            if (it % 8 == 7) {
                residual(x, b, e);
                if (Math.sqrt(dot6(e, e)) <= TOL * bNorm) break;
            }
            if (moved <= 1e-14 * (1 + bNorm)) break;
        }
        for (int i = 0; i < n; i++) {
            active.get(i).setAllocatedForce(v.set(x[3 * i], x[3 * i + 1], x[3 * i + 2]));
        }
    }

    private static void put(double[] a, int i, Vector3dc v) {
        a[3 * i] = v.x();
        a[3 * i + 1] = v.y();
        a[3 * i + 2] = v.z();
    }

    private static double dot6(double[] a, double[] b) {
        double s = 0;
        for (int k = 0; k < 6; k++) s += a[k] * b[k];
        return s;
    }

    // e = A f - b, with A f = (sum f_i, sum r_i x f_i).
    private void residual(double[] f, double[] b, double[] e) {
        for (int k = 0; k < 6; k++) e[k] = -b[k];
        for (int i = 0; i < n; i++) {
            int k = 3 * i;
            e[0] += f[k];
            e[1] += f[k + 1];
            e[2] += f[k + 2];
            e[3] += r[k + 1] * f[k + 2] - r[k + 2] * f[k + 1];
            e[4] += r[k + 2] * f[k] - r[k] * f[k + 2];
            e[5] += r[k] * f[k + 1] - r[k + 1] * f[k];
        }
    }

    /**
     * Largest eigenvalue of A A^T (6x6) by power iteration, padded a little and capped by its
     * trace, so the step 1/L is safe.
     */
    private double lambdaMax() {
        double[] v = {0.61, 0.43, 0.37, 0.29, 0.31, 0.37}, u = new double[6], zero = new double[6];
        double trace = 0, lambda = 0;
        for (int i = 0; i < n; i++) {
            int k = 3 * i;
            trace += 3 + 2 * (r[k] * r[k] + r[k + 1] * r[k + 1] + r[k + 2] * r[k + 2]);
        }
        double[] w = new double[3 * n];
        for (int it = 0; it < 60; it++) {
            double norm = Math.sqrt(dot6(v, v));
            for (int k = 0; k < 6; k++) v[k] /= norm;
            // w = A^T v: w_i = vF + vT x r_i
            for (int i = 0; i < n; i++) {
                int k = 3 * i;
                w[k] = v[0] + v[4] * r[k + 2] - v[5] * r[k + 1];
                w[k + 1] = v[1] + v[5] * r[k] - v[3] * r[k + 2];
                w[k + 2] = v[2] + v[3] * r[k + 1] - v[4] * r[k];
            }
            residual(w, zero, u);
            lambda = dot6(v, u);
            System.arraycopy(u, 0, v, 0, 6);
        }
        return Math.min(1.05 * lambda, trace);
    }

    // Closed-form projection of f_i onto its limit set (a cone, then the ball of radius fmax).
    private void project(double[] f, int i) {
        int k = 3 * i;
        double dx = d[k], dy = d[k + 1], dz = d[k + 2];
        double a = f[k] * dx + f[k + 1] * dy + f[k + 2] * dz;
        if (type[i] == LimitType.STATIC) {
            double s = Math.max(0, Math.min(fmax[i], a));
            f[k] = s * dx;
            f[k + 1] = s * dy;
            f[k + 2] = s * dz;
            return;
        }
        if (type[i] == LimitType.HALF_BALL) {
            if (a < 0) {
                f[k] -= a * dx;
                f[k + 1] -= a * dy;
                f[k + 2] -= a * dz;
            }
        } else if (type[i] == LimitType.ANGLE_LIMIT) {
            double px = f[k] - a * dx, py = f[k + 1] - a * dy, pz = f[k + 2] - a * dz;
            double p = Math.sqrt(px * px + py * py + pz * pz);
            // Outside the cone when the angle to d exceeds theta.
            if (a * sinT[i] < p * cosT[i]) {
                if (p < 1e-300) {
                    // Straight backwards: any side direction is as near.
                    boolean alongX = Math.abs(dx) > 0.9;
                    Vector3d side = new Vector3d(dx, dy, dz).cross(alongX ? 0 : 1, alongX ? 1 : 0, 0).normalize();
                    px = side.x; py = side.y; pz = side.z;
                } else {
                    px /= p; py /= p; pz /= p;
                }
                // Nearest point on the cone's edge ray u = cos(theta) d + sin(theta) e.
                double ux = cosT[i] * dx + sinT[i] * px, uy = cosT[i] * dy + sinT[i] * py, uz = cosT[i] * dz + sinT[i] * pz;
                double s = Math.max(0, f[k] * ux + f[k + 1] * uy + f[k + 2] * uz);
                f[k] = s * ux;
                f[k + 1] = s * uy;
                f[k + 2] = s * uz;
            }
        }
        double len = Math.sqrt(f[k] * f[k] + f[k + 1] * f[k + 1] + f[k + 2] * f[k + 2]);
        if (len > fmax[i]) {
            double sc = fmax[i] / len;
            f[k] *= sc;
            f[k + 1] *= sc;
            f[k + 2] *= sc;
        }
    }
}
