/*
 * Keeps a 3×4 affine matrix and builds it up by composing scales, translations, rotations given in
 * degrees, and other matrices. Each operation is applied after the transform already held.
 * transformPoints pushes packed x,y,z doubles through the matrix into an int array. alignTo builds
 * two matrices: the first moves one point to the origin and turns the direction toward a second
 * point onto +Z, and the second is its inverse.
 */
package magnus;

class Transform3D {
    /**
     * Rows are m0*, m1* and m2*, giving output x, y and z. Columns 0 to 2 are the linear part and
     * column 3 is the translation. The matrix starts as the identity.
     */
    double m00 = 1.0, m01, m02, m03;
    double m10, m11 = 1.0, m12, m13;
    double m20, m21, m22 = 1.0, m23;
    /**
     * π to eight decimal places, used only to turn degrees into radians.
     */
    static final double PI = 3.14159265;

    public void printBanner() {
        System.out.println("Magnus Chemistry");
        System.out.println("================");
        System.out.println("(c) Example Author, 1999-2001");
        System.out.println("Example University");
        System.out.println("All rights reserved");
        System.out.println("");
    }

    /**
     * The translation column is scaled too, so the scale acts after any earlier translate. For
     * example, translate(1,0,0) followed by scale(2) sends the origin to (2,0,0).
     */
    void scale(double s) {
        m00 = m00 * s;
        m01 = m01 * s;
        m02 = m02 * s;
        m03 = m03 * s;
        m10 = m10 * s;
        m11 = m11 * s;
        m12 = m12 * s;
        m13 = m13 * s;
        m20 = m20 * s;
        m21 = m21 * s;
        m22 = m22 * s;
        m23 = m23 * s;
    }

    /**
     * Each row is scaled by its own factor, so xs, ys and zs stretch the output x, y and z,
     * including the translation already held.
     */
    void scaleAxes(double xs, double ys, double zs) {
        m00 = m00 * xs;
        m01 = m01 * xs;
        m02 = m02 * xs;
        m03 = m03 * xs;
        m10 = m10 * ys;
        m11 = m11 * ys;
        m12 = m12 * ys;
        m13 = m13 * ys;
        m20 = m20 * zs;
        m21 = m21 * zs;
        m22 = m22 * zs;
        m23 = m23 * zs;
    }

    /**
     * Adds to the translation column only, so the shift happens after the transform already held.
     */
    void translate(double x, double y, double z) {
        m03 = m03 + x;
        m13 = m13 + y;
        m23 = m23 + z;
    }

    /**
     * Mixes rows 0 and 2. For example, rotateY(90) leaves new x equal to the old z and new z equal
     * to the old −x, with y untouched.
     */
    void rotateY(double a) {
        a = a * (Transform3D.PI / 180.0);
        double cos_a = Math.cos(a);
        double sin_a = Math.sin(a);
        double n00 = (m00 * cos_a) + (m20 * sin_a);
        double n01 = (m01 * cos_a) + (m21 * sin_a);
        double n02 = (m02 * cos_a) + (m22 * sin_a);
        double n03 = (m03 * cos_a) + (m23 * sin_a);
        double n20 = (m20 * cos_a) - (m00 * sin_a);
        double n21 = (m21 * cos_a) - (m01 * sin_a);
        double n22 = (m22 * cos_a) - (m02 * sin_a);
        double n23 = (m23 * cos_a) - (m03 * sin_a);
        m00 = n00;
        m01 = n01;
        m02 = n02;
        m03 = n03;
        m20 = n20;
        m21 = n21;
        m22 = n22;
        m23 = n23;
    }

    /**
     * Mixes rows 1 and 2. For example, rotateX(90) makes new y equal to the old z and new z equal
     * to the old −y.
     */
    void rotateX(double a) {
        a = a * (Transform3D.PI / 180.0);
        double cos_a = Math.cos(a);
        double sin_a = Math.sin(a);
        double n10 = (m10 * cos_a) + (m20 * sin_a);
        double n11 = (m11 * cos_a) + (m21 * sin_a);
        double n12 = (m12 * cos_a) + (m22 * sin_a);
        double n13 = (m13 * cos_a) + (m23 * sin_a);
        double n20 = (m20 * cos_a) - (m10 * sin_a);
        double n21 = (m21 * cos_a) - (m11 * sin_a);
        double n22 = (m22 * cos_a) - (m12 * sin_a);
        double n23 = (m23 * cos_a) - (m13 * sin_a);
        m10 = n10;
        m11 = n11;
        m12 = n12;
        m13 = n13;
        m20 = n20;
        m21 = n21;
        m22 = n22;
        m23 = n23;
    }

    /**
     * Mixes rows 0 and 1. For example, rotateZ(90) makes new y equal to the old x and new x equal
     * to the old −y.
     */
    void rotateZ(double a) {
        a = a * (Transform3D.PI / 180.0);
        double cos_a = Math.cos(a);
        double sin_a = Math.sin(a);
        double n10 = (m10 * cos_a) + (m00 * sin_a);
        double n11 = (m11 * cos_a) + (m01 * sin_a);
        double n12 = (m12 * cos_a) + (m02 * sin_a);
        double n13 = (m13 * cos_a) + (m03 * sin_a);
        double n00 = (m00 * cos_a) - (m10 * sin_a);
        double n01 = (m01 * cos_a) - (m11 * sin_a);
        double n02 = (m02 * cos_a) - (m12 * sin_a);
        double n03 = (m03 * cos_a) - (m13 * sin_a);
        m10 = n10;
        m11 = n11;
        m12 = n12;
        m13 = n13;
        m00 = n00;
        m01 = n01;
        m02 = n02;
        m03 = n03;
    }

    /**
     * The result is t·this, so a point goes through this matrix first and then through t. t's
     * translation is added after its linear part has been applied to the current translation.
     */
    void multiply(Transform3D t) {
        double n00 = m00 * t.m00 + m10 * t.m01 + m20 * t.m02;
        double n01 = m01 * t.m00 + m11 * t.m01 + m21 * t.m02;
        double n02 = m02 * t.m00 + m12 * t.m01 + m22 * t.m02;
        double n03 = m03 * t.m00 + m13 * t.m01 + m23 * t.m02 + t.m03;
        double n10 = m00 * t.m10 + m10 * t.m11 + m20 * t.m12;
        double n11 = m01 * t.m10 + m11 * t.m11 + m21 * t.m12;
        double n12 = m02 * t.m10 + m12 * t.m11 + m22 * t.m12;
        double n13 = m03 * t.m10 + m13 * t.m11 + m23 * t.m12 + t.m13;
        double n20 = m00 * t.m20 + m10 * t.m21 + m20 * t.m22;
        double n21 = m01 * t.m20 + m11 * t.m21 + m21 * t.m22;
        double n22 = m02 * t.m20 + m12 * t.m21 + m22 * t.m22;
        double n23 = m03 * t.m20 + m13 * t.m21 + m23 * t.m22 + t.m23;
        m00 = n00;
        m01 = n01;
        m02 = n02;
        m03 = n03;
        m10 = n10;
        m11 = n11;
        m12 = n12;
        m13 = n13;
        m20 = n20;
        m21 = n21;
        m22 = n22;
        m23 = n23;
    }

    void setIdentity() {
        m03 = 0.0;
        m00 = 1.0;
        m01 = 0.0;
        m02 = 0.0;
        m13 = 0.0;
        m10 = 0.0;
        m11 = 1.0;
        m12 = 0.0;
        m23 = 0.0;
        m20 = 0.0;
        m21 = 0.0;
        m22 = 1.0;
    }

    /**
     * src holds cnt packed x,y,z triples, and both src and dst need at least 3·cnt entries. The
     * fields are read once into locals.
     */
    void transformPoints(double src[], int dst[], int cnt) {
        double m00 = this.m00;
        double m01 = this.m01;
        double m02 = this.m02;
        double m03 = this.m03;
        double m10 = this.m10;
        double m11 = this.m11;
        double m12 = this.m12;
        double m13 = this.m13;
        double m20 = this.m20;
        double m21 = this.m21;
        double m22 = this.m22;
        double m23 = this.m23;
        int i = cnt * 3;
        double x, y, z;
        // i starts at 3·cnt and drops by 3 before each test, so the points are processed last to
        // first, and a cnt of 0 or less does nothing.
        while ((i -= 3) >= 0) {
            x = src[i];
            y = src[i + 1];
            z = src[i + 2];
            // The cast truncates toward zero, so 2.7 becomes 2 and −2.7 becomes −2.
            dst[i] = (int) ((x * m00) + (y * m01) + (z * m02) + m03);
            dst[i + 1] = (int) ((x * m10) + (y * m11) + (z * m12) + m13);
            dst[i + 2] = (int) ((x * m20) + (y * m21) + (z * m22) + m23);
        }
    }

    /**
     * Each row is printed with its translation first and then its three linear entries, for
     * example [0.0,1.0,0.0,0.0;...] for the identity.
     */
    public String toString() {
        return "[" + m03 + "," + m00 + "," + m01 + "," + m02 + ";" +
                m13 + "," + m10 + "," + m11 + "," + m12 + ";" +
                m23 + "," + m20 + "," + m21 + "," + m22 + "]";
    }

    /**
     * Applies forward steps to space1 and inverse steps to space2. The inverse is built by reusing
     * the same three matrices, so the sign flips must come after the space1 multiplies.
     */
    static void alignTo(Transform3D space1, Transform3D space2,
                        double x1, double y1, double z1,
                        double x2, double y2, double z2) {
        Transform3D m2 = new Transform3D();
        Transform3D m3 = new Transform3D();
        Transform3D m4 = new Transform3D();
        m2.m03 = -x1;
        m2.m13 = -y1;
        m2.m23 = -z1;
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;
        // dy and dz must not both be 0, and the points must differ. Otherwise rxz or r is 0 and
        // the divisions give NaN.
        double rxz = Math.sqrt((dz * dz) + (dy * dy));
        double cosS2 = dz / rxz;
        double sinS2 = dy / rxz;
        // Rotates about X so the direction lands in the XZ plane. For (0,3,4): rxz is 5, cos is
        // 0.8, sin is 0.6, so y becomes 0.8·3 − 0.6·4 = 0 and z becomes 5.
        m3.m11 = cosS2;
        m3.m12 = -sinS2;
        m3.m21 = sinS2;
        m3.m22 = cosS2;
        double r = Math.sqrt((dx * dx) + (dy * dy) + (dz * dz));
        double cosS3 = rxz / r;
        double sinS3 = dx / r;
        // Rotates about Y so the XZ direction lies along +Z at length r. For example, (dx, 0, rxz)
        // becomes (0, 0, r).
        m4.m00 = cosS3;
        m4.m02 = -sinS3;
        m4.m20 = sinS3;
        m4.m22 = cosS3;
        space1.multiply(m2);
        space1.multiply(m3);
        space1.multiply(m4);
        // The sines are negated to transpose both rotations and the shift is negated, then all
        // three are applied in reverse order, so space2 undoes what space1 received.
        m4.m02 = sinS3;
        m4.m20 = -sinS3;
        m3.m12 = sinS2;
        m3.m21 = -sinS2;
        m2.m03 = x1;
        m2.m13 = y1;
        m2.m23 = z1;
        space2.multiply(m4);
        space2.multiply(m3);
        space2.multiply(m2);
    }
}
