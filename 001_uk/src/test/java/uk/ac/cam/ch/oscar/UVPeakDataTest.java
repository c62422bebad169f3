/*
 * Checks how UVPeakData parses UV peak strings in three cases: a single wavelength with an
 * annotation and an extinction, a range whose midpoint becomes the x value, and a peak that was
 * never parsed. Each test makes a fresh peak, calls Parse, then reads the text, HTML, XML and
 * plotting getters.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UVPeakDataTest
{
	@Test
	public void parsesOnePeakForAPlot()
	{
		UVPeakData peak = new UVPeakData();
		peak.Parse("260 nm (sh) (23 500)");
		// The details show the value as "e, 23 500", but the height below reads it as 23500, so
		// the space inside the number is dropped for plotting.
		assertEquals("   260 nm (sh) e, 23 500\n", peak.getDetails());
		assertEquals(260f, peak.getX(), 0f);
		assertEquals(23500f, peak.getHeight(), 0f);
		assertEquals(50f, peak.getWidth(), 0f);
		assertEquals(2, peak.getType());
		assertEquals("sh", peak.getAnnotation());

		UVPeakData next = new UVPeakData();
		peak.setNextPeak(next);
		assertSame(next, peak.getNextPeak());
	}

	@Test
	public void rangeGivesItsMidpointAndLogEItsHeight()
	{
		UVPeakData peak = new UVPeakData();
		peak.Parse("250-270 (4.37)");
		// 260 is the midpoint of 250 and 270, and the XML below files 4.37 under the logE id.
		assertEquals(260f, peak.getX(), 0f);
		assertEquals(4.37f, peak.getHeight(), 0f);
		assertEquals("<tr><td>250 - 270</td><td></td><td>4.37</td></tr>", peak.getDetailsHTML());
		assertEquals("         <peak>\n"
				+ "            <value id=\"lmaxlower\">250</value>\n"
				+ "            <value id=\"lmaxupper\">270</value>\n"
				+ "            <value id=\"logE\">4.37</value>\n"
				+ "         </peak>\n", peak.getXML());

		UVPeakData spaced = new UVPeakData();
		spaced.Parse("250 - 270 nm");
		assertEquals(260f, spaced.getX(), 0f);
	}

	@Test
	public void unparsedPeakIsEmptyAndHasDefaultHeight()
	{
		UVPeakData peak = new UVPeakData();
		assertEquals("", peak.getDetails());
		assertEquals("", peak.getXML());
		assertEquals(0f, peak.getX(), 0f);
		// Without Parse, the height is 4 rather than 0.
		assertEquals(4f, peak.getHeight(), 0f);
	}
}
