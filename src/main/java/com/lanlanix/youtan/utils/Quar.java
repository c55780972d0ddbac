/*
 * Tests whether a point lies in the quadrilateral whose corners are given in order, by checking
 * which side of each of the four edges it falls on.
 */
package com.lanlanix.youtan.utils;

public class Quar {
    // 判断点mp是否在point1, point2, point3, point4围成的区域内
    public static boolean isInside( Point point1, Point point2,Point point3, Point point4,Point mp) {

        // Edges run corner to corner in the given order, closing back to point1, so the sign
        // checks below depend on that order; a value of exactly zero passes them.
        Line line1 = Line.getLine(point1, point2);
        Line line2 = Line.getLine(point2, point3);
        Line line3 = Line.getLine(point3, point4);
        Line line4 = Line.getLine(point4, point1);

        // 点需位于前两条边的非负侧、后两条边的非正侧
        if (Line.getValue(line1, mp) >= 0 && Line.getValue(line2, mp) >= 0
                && Line.getValue(line3, mp) <= 0 && Line.getValue(line4, mp) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prints the result for one sample quadrilateral and point.
     */
    public static void main(String[] args) {
        System.out.println(isInside(new Point(0, 1), new Point(1, 8), new Point(2, 7),
                new Point(1, 1),new Point(1.2, 7)));
    }
}
