package com.beldedor.void_power.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix3dc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Turns JOML values into plain maps and lists that Lua receives as tables.
 */
public class CCUtils {
    public static Map<String, Double> dumpVec3(Vector3dc v) {
        Map<String, Double> map = new HashMap<>();
        map.put("x", v.x());
        map.put("y", v.y());
        map.put("z", v.z());
        return map;
    }

    /**
     * Gives the three rows in order, each as {a, b, c}; row i holds m0i, m1i, m2i in JOML's
     * column-major naming.
     */
    public static List<List<Double>> dumpMat3(Matrix3dc m) {
        List<List<Double>> rows = new ArrayList<>(3);
        Vector3d row = new Vector3d();
        for (int i = 0; i < 3; i++) {
            m.getRow(i, row);
            rows.add(List.of(row.x, row.y, row.z));
        }
        return rows;
    }
}
