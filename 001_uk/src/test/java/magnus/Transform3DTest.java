/*
 * JUnit checks of Transform3D: successive operations compose in call order, transformPoints reads
 * packed x, y, z triples and truncates to int, and the pair of transforms from alignTo carries one
 * point to the origin and another onto +z and are inverses of each other.
 */
package magnus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Transform3DTest
{
    private static int[] transform(Transform3D t, double... points)
    {
        int[] out = new int[points.length];
        t.transformPoints(points, out, points.length / 3);
        return out;
    }

    /**
     * Applies the matrix in double precision, without the truncation in transformPoints, so
     * alignTo can be checked to 1e-9.
     */
    private static double[] apply(Transform3D t, double x, double y, double z)
    {
        return new double[] {
            t.m00 * x + t.m01 * y + t.m02 * z + t.m03,
            t.m10 * x + t.m11 * y + t.m12 * z + t.m13,
            t.m20 * x + t.m21 * y + t.m22 * z + t.m23
        };
    }

    @Test
    public void transformsApplyInOrderToPackedPoints()
    {
        Transform3D t = new Transform3D();
        t.scale(2);
        t.translate(1, 2, 3);
        // The scale acts first and the translation after it: (1,1,1) doubles to (2,2,2) and then
        // shifts to (3,4,5).
        assertArrayEquals(new int[] {3, 4, 5, 11, 12, 13}, transform(t, 1, 1, 1, 5, 5, 5));
        assertEquals("[1.0,2.0,0.0,0.0;2.0,0.0,2.0,0.0;3.0,0.0,0.0,2.0]", t.toString());

        t.setIdentity();
        t.scaleAxes(1, 2, 3);
        assertArrayEquals(new int[] {10, 20, 30}, transform(t, 10, 10, 10));

        t.setIdentity();
        // Angles are in degrees, and a quarter turn about z takes +x to +y.
        t.rotateZ(90);
        assertArrayEquals(new int[] {0, 10, 0}, transform(t, 10, 0, 0));
        t.setIdentity();
        t.rotateX(90);
        assertArrayEquals(new int[] {0, 0, -10}, transform(t, 0, 10, 0));
        t.setIdentity();
        t.rotateY(90);
        assertArrayEquals(new int[] {10, 0, 0}, transform(t, 0, 0, 10));

        Transform3D shift = new Transform3D();
        shift.translate(5, 0, 0);
        Transform3D doubled = new Transform3D();
        doubled.scale(2);
        // The argument acts after the receiver: (1,0,0) shifts to 6 and then doubles to 12,
        // whereas the other order would give 7.
        shift.multiply(doubled);
        assertArrayEquals(new int[] {12, 0, 0}, transform(shift, 1, 0, 0));
    }

    @Test
    public void transformPointsTruncatesTowardZeroAndUsesOnlyCntPoints()
    {
        Transform3D t = new Transform3D();
        int[] out = {7, 7, 7, 7, 7, 7};
        // Only one point is read and written, so the last three outputs keep 7. -2.5 becomes -2,
        // not -3, which shows truncation rather than floor.
        t.transformPoints(new double[] {-0.7, 1.9, -2.5, 4, 4, 4}, out, 1);
        assertArrayEquals(new int[] {0, 1, -2, 7, 7, 7}, out);
    }

    @Test
    public void alignToCarriesTheAxisOntoPlusZAndBack()
    {
        double[][] cases = {
            // p1, p2, |p2 - p1|
            {0, 0, 0, 0, 3, 4, 5},
            {0, 0, 0, 1, 1, 1, Math.sqrt(3)},
            {1, 2, 3, 4, 6, 3, 5}
        };
        for (double[] c : cases)
        {
            Transform3D space1 = new Transform3D();
            Transform3D space2 = new Transform3D();
            Transform3D.alignTo(space1, space2, c[0], c[1], c[2], c[3], c[4], c[5]);
            assertArrayEquals(new double[] {0, 0, 0}, apply(space1, c[0], c[1], c[2]), 1e-9);
            assertArrayEquals(new double[] {0, 0, c[6]}, apply(space1, c[3], c[4], c[5]), 1e-9);

            // The product is the identity, which shows that space2 undoes space1.
            space1.multiply(space2);
            assertArrayEquals(new double[] {-2, 7, 0.5}, apply(space1, -2, 7, 0.5), 1e-9);
        }
    }
}
