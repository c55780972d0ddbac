/*
 * Gives the signed side of a point relative to the line through two points; comparing signs tells
 * on which side of an edge a point lies.
 */
package com.lanlanix.youtan.utils;

/**
 * A straight line through two points as y = k*x + b, for Quar's inside test. getValue is
 * k*x + b - y: positive below the line, negative above it, 0 on it. A vertical line (x = c) gives
 * c - x: positive left of it.
 */
public class Line {
    private final double k;
    private final double b;
    private final boolean vertical;
    private final double x;

    private Line(double k, double b, boolean vertical, double x) {
        this.k = k;
        this.b = b;
        this.vertical = vertical;
        this.x = x;
    }

    public static Line getLine(Point p1, Point p2) {
        // Equal x values would divide by zero, so the vertical case keeps only the x of the line.
        if (p1.x == p2.x) {
            return new Line(0, 0, true, p1.x);
        }
        // Example: (0,0) and (2,4) give k = 2 and b = 0, so for the point (1,1) getValue returns
        // 2·1 + 0 − 1 = 1.
        double k = (p2.y - p1.y) / (p2.x - p1.x);
        return new Line(k, p1.y - k * p1.x, false, 0);
    }

    public static double getValue(Line line, Point p) {
        if (line.vertical) {
            return line.x - p.x;
        }
        return line.k * p.x + line.b - p.y;
    }
}
