/*
 * Command-line demo in which each group of four arguments gives an element word and its x, y, z.
 * Each atom is looked up and printed, then every atom is moved so that the first sits at the
 * origin and the second lies on +z, and the results are printed as integers.
 */
package magnus;

// Example: atoms given as "element x y z" groups, looked up and aligned along the first two

public class Example
{
    public static void main(String[] args)
    {
        // Integer division drops an incomplete trailing group, so nine arguments give two atoms.
        int count = args.length / 4;
        if (count < 2)
        {
            System.out.println("usage: Example element x y z element x y z [element x y z ...]");
            return;
        }
        Transform3D space1 = new Transform3D();
        Transform3D space2 = new Transform3D();
        space1.printBanner();

        Atom atoms[] = new Atom[count];
        double coords[] = new double[count * 3];
        for (int i=0; i<count; i++)
        {
            atoms[i] = new Atom(Double.parseDouble(args[4*i + 1]),
                                Double.parseDouble(args[4*i + 2]),
                                Double.parseDouble(args[4*i + 3]));
            atoms[i].lookupSymbol(args[4*i]);
            atoms[i].lookupAtomicNumber();
            System.out.println(args[4*i] + ": group " + atoms[i].group + ", atomic number "
                    + atoms[i].atomicNumber + ", period " + atoms[i].period);
            coords[3*i] = atoms[i].x;
            coords[3*i + 1] = atoms[i].y;
            coords[3*i + 2] = atoms[i].z;
        }

        // space1 gets the move that carries atom 0 to the origin and atom 1 onto +z, and space2
        // gets its inverse.
        Transform3D.alignTo(space1, space2, atoms[0].x, atoms[0].y, atoms[0].z,
                            atoms[1].x, atoms[1].y, atoms[1].z);
        int aligned[] = new int[count * 3];
        // Truncates toward zero, so a coordinate of -0.7 prints as 0.
        space1.transformPoints(coords, aligned, count);
        System.out.println("");
        System.out.println("Aligned from " + args[0] + " to " + args[4] + " along +z:");
        for (int i=0; i<count; i++)
        {
            System.out.println(args[4*i] + " " + aligned[3*i] + " " + aligned[3*i + 1] + " " + aligned[3*i + 2]);
        }
        System.out.println(space1);
    }
}
