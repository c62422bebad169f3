/*
 * JUnit checks of CNMRData and CNMRPeakData: solvent and frequency, the split of the text into
 * linked peaks, the spectrum built from those peaks, and how a bracket is divided between signal
 * type and comment.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CNMRDataTest
{
	private static final String TEXT = "\u03b4C (100 MHz, CDCl3) 170.2 (C=O), 128.5 (CH), "
			+ "77.0-76.5 (m, CH2) and 21.3 (q, J 4 Hz, CH3).";

	@Test
	public void parsesConditionsAndPeaksIntoASpectrum()
	{
		CNMRData cnmr = new CNMRData();
		cnmr.Parse(TEXT);
		assertTrue(cnmr.isSet());
		assertEquals("CDCl3", cnmr.getcnmr_Solvent());
		assertEquals("100", cnmr.getcnmr_Frequency());
		assertEquals(4, cnmr.getPeakCount());
		// C=O is not one of C, CH, CH2 or CH3, so it becomes a comment without brackets. The range
		// keeps its written order, with 77.0 before 76.5.
		assertEquals("C-NMR:\n   Solvent: CDCl3\n   Frequency: 100 MHz\n"
				+ "   170.2 ppm C=O\n"
				+ "   128.5 ppm (CH)\n"
				+ "   77.0 - 76.5 ppm (CH2) m\n"
				+ "   21.3 ppm (CH3) q, J 4 Hz\n\n", cnmr.getDetails());

		SpectrumInfo si = cnmr.getSI();
		assertEquals(4, si.npeaks);
		// The range peak sits at its midpoint, (77.0 + 76.5) / 2 = 76.75. The first annotation is
		// empty because that peak has no signal type.
		assertArrayEquals(new float[] {170.2f, 128.5f, 76.75f, 21.3f}, si.x, 0f);
		assertArrayEquals(new String[] {"", "CH", "CH2", "CH3"}, si.annotation);
		assertArrayEquals(new float[] {1, 1, 1, 1}, si.height, 0f);
		assertSame(cnmr.getPeakAt(1), cnmr.getPeakAt(0).getNextPeak());
		assertNull(cnmr.getPeakAt(3).getNextPeak());
	}

	@Test
	public void peaksAreListedInHtmlAndXml()
	{
		CNMRData cnmr = new CNMRData();
		cnmr.Parse(TEXT);
		assertTrue(cnmr.getDetailsHTML().contains("<td><b>Comment</b></td>"
				+ "<tr><td>170.2</td><td></td><td>C=O</td></tr>"
				+ "<tr><td>128.5</td><td>CH</td><td></td></tr>"
				+ "<tr><td>77.0 - 76.5</td><td>CH2</td><td>m</td></tr>"));
		assertTrue(cnmr.getXML().contains("         <peak>\n"
				+ "            <value id=\"shiftlower\">77.0</value>\n"
				+ "            <value id=\"shiftupper\">76.5</value>\n"
				+ "            <value id=\"signaltype\">CH2</value>\n"
				+ "            <value id=\"comment\">m</value>\n"
				+ "         </peak>\n"));
	}

	@Test
	public void signalTypeMustStandAsAWholeItemOfTheBracket()
	{
		// Square and curly brackets count as brackets too. The CH in "2 x CH" is not a whole item,
		// and the inner parentheses of J(C,F) stay within the comment.
		String[][] cases = {
			// peak, details
			{"about 30.1", "   30.1 ppm\n"},
			{"40.1 [CH2, m]", "   40.1 ppm (CH2) m\n"},
			{"12.0 {C}", "   12.0 ppm (C)\n"},
			{"77.0 - 76.5 (CH2)", "   77.0 - 76.5 ppm (CH2)\n"},
			{"129.8 (2 x CH)", "   129.8 ppm 2 x CH\n"},
			{"116.2 (d, J(C,F) 21 Hz)", "   116.2 ppm d, J(C,F) 21 Hz\n"},
		};
		for (String[] c : cases)
		{
			CNMRPeakData peak = new CNMRPeakData();
			peak.Parse(c[0]);
			assertEquals(c[0], c[1], peak.getDetails());
		}
	}

	@Test
	public void noPeaksGiveNoSpectrum()
	{
		// Without Parse there are no peaks, and getSI returns null rather than an empty spectrum.
		assertNull(new CNMRData().getSI());
	}
}
