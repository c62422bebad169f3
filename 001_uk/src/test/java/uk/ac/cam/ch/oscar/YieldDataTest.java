/*
 * Checks that YieldData cuts a yield block out of a sentence, returns what is left, and reports
 * the percent, mass and quantity as text, HTML and XML.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class YieldDataTest
{
	@Test
	public void parsesPercentMassAndQuantity()
	{
		YieldData yield = new YieldData();
		String rest = yield.Parse("to give the ester as a colourless oil (1.20 g, 5.2 mmol, 85%).");
		// The bracketed block is removed but the space before it stays, which leaves "oil .".
		assertEquals("to give the ester as a colourless oil .", rest);
		assertEquals("(1.20 g, 5.2 mmol, 85%)", yield.getBlock());
		assertEquals("Yield:\n   Percent: 85%\n   Mass: 1.20 g\n   Quantity: 5.2 mmol\n\n", yield.getDetails());
		assertEquals("      <data class=\"yield\" type=\"property\">\n"
				+ "         <value id=\"percent\">85</value>\n"
				+ "         <value id=\"mass\">1.20 g</value>\n"
				+ "         <value id=\"quantity\">5.2 mmol</value>\n"
				+ "      </data>\n", yield.getXML());
	}

	@Test
	public void percentBeforeTheWordYieldTakesAnOptionalMass()
	{
		YieldData yield = new YieldData();
		// Here the percent and the word yield are removed too, along with the bracketed mass that
		// follows them, while no quantity is defined.
		assertEquals("obtained in .", yield.Parse("obtained in 72% yield (350 mg)."));
		assertEquals("72", yield.getyield_Percent());
		assertEquals("350 mg", yield.getyield_Mass());
		assertFalse(yield.isyield_QuantityDefined());
		assertEquals("<h3><a name=\"Yield\"></a>Yield</h3><ul><li><b>Percent:</b> 72%<li><b>Mass:</b> 350 mg</ul>",
				yield.getDetailsHTML());
	}
}
