package magnus;

// A point in space, as Atom.toPoint gives it

class Point3D
{
    double x,y,z;

    public Point3D(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
