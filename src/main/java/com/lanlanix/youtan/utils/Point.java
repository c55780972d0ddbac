/*
 * An immutable pair of double coordinates that Line builds lines from and tests points against.
 */
package com.lanlanix.youtan.utils;

/** A point of the plane, for Quar's inside test. */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
