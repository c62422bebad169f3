/*
 * Holds one atom: its position in space, an atomic number with a group and period derived from it,
 * parallel int arrays of keys and values, and an optional order array. Constructors that take an
 * atomic number set it first and then call lookupPeriodicData, because that method reads the
 * field. lookupAtomicNumber maps a group back to an atomic number and period. lookupSymbol sets
 * only the group, from an index in ElementTable. The copy constructors copy the key and value
 * entries into new arrays but leave order null.
 */
package magnus;

import java.awt.Color;

// Atom definition

class Atom
{
        int group;
        int atomicNumber;
        int period;
        double x,y,z;  	// coordinates in space
        int count;
        int keys[];
        int values[];
        int order[];

	/**
	 * Sixteen static colours, valid at indexes 0 to 15. Black appears twice and green four times,
	 * so an index does not identify a single colour.
	 */
	static Color[] colors = {
		Color.black,
		Color.black,
		Color.blue,
		Color.cyan,
		Color.darkGray,
		Color.gray,
		Color.green,
		Color.lightGray,
		Color.magenta,
		Color.orange,
		Color.pink,
		Color.red,
		Color.yellow,
		Color.green,
		Color.green,
		Color.green
	};

    /**
     * Only the coordinates are set. lookupPeriodicData is not run, so atomicNumber, group and
     * period keep their default 0. Note that 0 would fall into the first range and give group 6 if
     * the lookup were run. keys, values and order stay null and count stays 0.
     */
    public Atom(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Atom(double x, double y, double z, int atomicNumber)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.atomicNumber = atomicNumber;
        lookupPeriodicData();
    }	

    /**
     * Group and period are recomputed from the atomic number, not copied, so a group set on the
     * source by lookupSymbol is not carried over. The source's keys and values must each hold at
     * least a.count entries.
     */
    public Atom (Atom a)
    {
        x = a.x;
        y = a.y;
        z = a.z;
        atomicNumber = a.atomicNumber;
        lookupPeriodicData();
        count = a.count;
        keys = new int[count];
        values = new int[count];
        for (int i=0; i<count; i++)
        {
            keys[i] = a.keys[i];
            values[i] = a.values[i];
        }
        order = null;
    }

    /**
     * The caller's keys and values are copied into new arrays of length count, so later changes to
     * the caller's arrays do not reach this atom. Each array must hold at least count entries.
     */
    public Atom(double x, double y, double z, int atomicNumber, int count, int keys[], int values[])
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.atomicNumber = atomicNumber;
        lookupPeriodicData();
        this.count = count;
        this.keys = new int[this.count];
        this.values = new int[this.count];
        for (int i=0; i<this.count; i++)
        {
            this.keys[i] = keys[i];
            this.values[i] = values[i];
        }
        order = null;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up here and in
     * printOrder.
     */
    public void setOrder(int order[])
    {
        this.order = order;
    }

    public Point3D toPoint()
    {
        return new Point3D(x, y, z);
    }

    /**
     * Prints each entry after a space, with no trailing newline. Prints nothing when order is
     * null.
     */
    public void printOrder()
    {
        if (order != null)
        {
            for (int i=0; i<order.length; i++)
            {
                System.out.print(" " + order[i]);
            }
        }
    }

    /**
     * Prints a fixed six-line text block to standard output, ending with a blank line, and reads
     * no fields.
     */
    public void printBanner()
    {
        System.out.println("Magnus Chemistry");
        System.out.println("================");
        System.out.println("(c) Example Author, 1999-2001");
        System.out.println("Example University");
        System.out.println("All rights reserved");
        System.out.println("");
    }

    /**
     * The checks are upper bounds tested in rising order, and the first one that holds wins. For
     * example, 50 fails the 48 bound and matches the 52 bound, giving group 16 and period 12. Zero
     * and negative numbers take the first branch. Anything above 60 gives group -1 and period 7.
     */
    void lookupPeriodicData()
    {
        if (atomicNumber <= 14)
        {
            group = 6;
            period = 4;
        }
        else if (atomicNumber <= 23)
        {
            group = 8;
            period = 11;
        }
        else if (atomicNumber <= 40)
        {
            group = 7;
            period = 2;
        }
        else if (atomicNumber <= 48)
        {
            group = 1;
            period = 5;
        }
        else if (atomicNumber <= 52)
        {
            group = 16;
            period = 12;
        }
        else if (atomicNumber <= 55)
        {
            group = 15;
            period = 6;
        }
        else if (atomicNumber <= 56)
        {
            group = 9;
            period = 3;
        }
        else if (atomicNumber <= 57)
        {
            group = 17;
            period = 6;
        }
        else if (atomicNumber <= 58)
        {
            group = 35;
            period = 9;
        }
        else if (atomicNumber <= 59)
        {
            group = 53;
            period = 8;
        }
        else if (atomicNumber <= 60)
        {
            group = 14;
            period = 12;
        }
        else
        {
            group = -1;
            period = 7;
        }
    }

    /**
     * Gives the atomic number at the top of each group's range in lookupPeriodicData, so the two
     * methods round-trip: group 15 gives 53, and 53 gives group 15 again. An unlisted group,
     * including -1, gives 64, and 64 maps back to group -1.
     */
    void lookupAtomicNumber()
    {
        if (group == 6)
        {
            atomicNumber = 14;
            period = 4;
        }
        else if (group == 8)
        {
            atomicNumber = 23;
            period = 11;
        }
        else if (group == 7)
        {
            atomicNumber = 40;
            period = 2;
        }
        else if (group == 1)
        {
            atomicNumber = 48;
            period = 5;
        }
        else if (group == 16)
        {
            atomicNumber = 52;
            period = 12;
        }
        else if (group == 15)
        {
            atomicNumber = 53;
            period = 6;
        }
        else if (group == 9)
        {
            atomicNumber = 56;
            period = 3;
        }
        else if (group == 17)
        {
            atomicNumber = 57;
            period = 6;
        }
        else if (group == 35)
        {
            atomicNumber = 58;
            period = 9;
        }
        else if (group == 53)
        {
            atomicNumber = 59;
            period = 8;
        }
        else if (group == 14)
        {
            atomicNumber = 60;
            period = 12;
        }
        else
        {
            atomicNumber = 64;
            period = 7;
        }
    }

    // Sets group to the last table index whose entry matches the given text, or -1
    void lookupSymbol(String f)
    {
        // The reset means that no match leaves -1. At each index the symbol is tested first and
        // then the name. A null f throws NullPointerException. names must have at least as many
        // entries as symbols. atomicNumber and period are left unchanged.
        group = -1;
        for (int i=0; i<ElementTable.symbols.length; i++)
        {
            if (f.equals(ElementTable.symbols[i]))
            {
                group = i;
            }
            else if (f.equals(ElementTable.names[i]))
            {
                group = i;
            }
        }
    }
}
