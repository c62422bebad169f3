/*
 * JUnit checks of Atom: construction and copying, the atomic-number ranges that set group and
 * period, the reverse mapping through lookupAtomicNumber, and lookup by symbol or name. The
 * printed helper captures standard output so that printOrder and printBanner can be compared as
 * strings.
 */
package magnus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AtomTest
{
    /**
     * Restores the old stream in finally, so a failing call does not leave System.out redirected
     * for later tests.
     */
    private static String printed(Runnable r)
    {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            r.run();
        }
        finally
        {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void atomIsMadeCopiedAndPrinted()
    {
        // Atomic number 30 falls in the 24 to 40 range, which gives group 7 and period 2. The copy
        // keeps two keys and two values, matching the 2 passed before the arrays.
        final Atom a = new Atom(1.5, -2.0, 3.25, 30, 2, new int[] {7, 8, 9}, new int[] {1, 2, 3});
        assertEquals(7, a.group);
        assertEquals(2, a.period);

        // The copy has its own keys array, so writing copy.keys[0] leaves a.keys[0] at 7.
        Atom copy = new Atom(a);
        copy.keys[0] = 99;
        assertEquals(7, a.keys[0]);
        assertEquals(2, copy.keys.length);
        assertEquals(2, copy.values[1]);
        assertEquals(7, copy.group);
        assertNull(copy.order);

        Point3D p = a.toPoint();
        assertEquals(1.5, p.x, 0.0);
        assertEquals(-2.0, p.y, 0.0);
        assertEquals(3.25, p.z, 0.0);

        a.setOrder(new int[] {3, 1, 2});
        assertEquals(" 3 1 2", printed(new Runnable() { public void run() { a.printOrder(); } }));
        assertTrue(printed(new Runnable() { public void run() { a.printBanner(); } })
                .startsWith("Magnus Chemistry"));
    }

    @Test
    public void copyRecomputesGroupAndPeriodFromTheAtomicNumber()
    {
        // Group and period are overwritten before copying, yet the copy still gets 16 and 12, the
        // values for atomic number 50.
        Atom a = new Atom(0, 0, 0, 50, 0, new int[0], new int[0]);
        a.group = 1;
        a.period = 1;
        Atom copy = new Atom(a);
        assertEquals(16, copy.group);
        assertEquals(12, copy.period);
        assertEquals(0, copy.keys.length);
    }

    @Test
    public void periodicDataRangesMeetAtTheirBounds()
    {
        // Each range is probed at both ends; for example, 14 gives group 6 but 15 gives 8. 61
        // gives group -1 and period 7.
        int[][] cases = {
            // atomic number, group, period
            {0, 6, 4}, {14, 6, 4}, {15, 8, 11}, {23, 8, 11}, {24, 7, 2}, {40, 7, 2},
            {41, 1, 5}, {48, 1, 5}, {49, 16, 12}, {52, 16, 12}, {53, 15, 6}, {55, 15, 6},
            {56, 9, 3}, {57, 17, 6}, {58, 35, 9}, {59, 53, 8}, {60, 14, 12}, {61, -1, 7}
        };
        for (int[] c : cases)
        {
            Atom a = new Atom(0, 0, 0, c[0]);
            assertEquals("group of " + c[0], c[1], a.group);
            assertEquals("period of " + c[0], c[2], a.period);
        }
    }

    @Test
    public void everyGroupMapsBackToItsOwnRangeAndPeriod()
    {
        for (int n = 0; n <= 64; n++)
        {
            Atom a = new Atom(0, 0, 0, n);
            int group = a.group;
            int period = a.period;
            // Must give an atomic number whose range yields the same group again, and must leave
            // period unchanged, including for group -1 at 61 to 64.
            a.lookupAtomicNumber();
            Atom back = new Atom(0, 0, 0, a.atomicNumber);
            assertEquals("group " + group, group, back.group);
            assertEquals("period of group " + group, period, a.period);
            assertEquals("period of group " + group, period, back.period);
        }
    }

    @Test
    public void symbolOrNameGivesTheAtomicNumber()
    {
        Atom a = new Atom(0, 0, 0);
        a.lookupSymbol("Cl");
        assertEquals(17, a.group);
        a.lookupSymbol("iron");
        assertEquals(26, a.group);
        a.lookupSymbol("Xx");
        assertEquals(-1, a.group);
        a.lookupSymbol("");
        assertEquals(0, a.group);
    }
}
