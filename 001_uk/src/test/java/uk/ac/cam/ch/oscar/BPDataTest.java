/*
 * JUnit checks of BPData on boiling points given as a range with a pressure or as a single point.
 * They cover the remaining text that Parse returns and the plain, HTML and XML output.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BPDataTest
{
	@Test
	public void parsesRangeAndPressure()
	{
		BPData bp = new BPData();
		assertEquals(", then", bp.Parse("bp 135-137 \u00b0C at 15 mmHg, then"));
		assertEquals("135", bp.getbp_TempLower());
		assertEquals("137", bp.getbp_TempUpper());
		assertFalse(bp.isbp_TempPointDefined());
		assertEquals("15 mmHg", bp.getbp_Pressure());
		assertEquals("Boiling Point:\n   Range: 135 - 137 \u00b0C\n   Pressure: 15 mmHg\n\n", bp.getDetails());
		assertTrue(bp.getXML().contains("<value id=\"templower\">135</value>"));

		// Parsing again on the same object replaces the earlier pressure, so the Pressure line
		// disappears.
		bp.Parse("bp 135 - 137 \u00b0C");
		assertEquals("Boiling Point:\n   Range: 135 - 137 \u00b0C\n\n", bp.getDetails());
	}

	@Test
	public void singlePointWithoutPressure()
	{
		BPData bp = new BPData();
		// The dotted b.p. form is accepted, and the full stop after °C stays in the remaining
		// text.
		assertEquals("distilled, .", bp.Parse("distilled, b.p. 78 \u00b0C."));
		assertEquals("78", bp.getbp_TempPoint());
		assertFalse(bp.isbp_TempLowerDefined());
		assertFalse(bp.isbp_PressureDefined());
		assertEquals("<h3><a name=\"Boiling Point\"></a>Boiling Point</h3><ul><li><b>Single point:</b> 78 \u00b0C</ul>",
				bp.getDetailsHTML());
	}
}
