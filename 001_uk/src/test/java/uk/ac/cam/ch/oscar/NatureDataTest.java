/*
 * JUnit checks of NatureData, which picks the colour and physical state out of a product
 * description and cuts that phrase from the text.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class NatureDataTest
{
	@Test
	public void parsesColourAndSolidState()
	{
		NatureData nature = new NatureData();
		assertEquals("obtained as an .", nature.Parse("obtained as an off-white powder."));
		assertEquals("off-white", nature.getnature_Colour());
		assertEquals("powder", nature.getnature_SolidState());
		assertFalse(nature.isnature_NonSolidStateDefined());
		assertEquals("Nature:\n   Colour: off-white\n   State: powder\n\n", nature.getDetails());
		assertEquals("      <data class=\"nature\" type=\"property\">\n"
				+ "         <value id=\"colour\">off-white</value>\n"
				+ "         <value id=\"solidstate\">powder</value>\n"
				+ "      </data>\n", nature.getXML());
	}

	@Test
	public void lastPhraseWinsAndModifierAndNonSolidStateAreSplitOff()
	{
		NatureData nature = new NatureData();
		// Only the last phrase is kept, so white from the earlier phrase is not reported, and
		// viscous is split off as a modifier of oil.
		nature.Parse("a white solid, later a viscous oil");
		assertEquals("viscous oil", nature.getBlock());
		assertFalse(nature.isnature_ColourDefined());
		assertEquals("viscous", nature.getnature_StateModifier());
		assertEquals("oil", nature.getnature_NonSolidState());
	}

	@Test
	public void colourTakesEveryColourWord()
	{
		// Consecutive colour words are kept together, as in pale yellow or pale yellowish, while
		// crystalline is not part of the colour.
		String[][] cases = {
			// text, colour
			{"The product was a pale yellow viscous oil", "pale yellow"},
			{"a pale yellowish oil", "pale yellowish"},
			{"a white crystalline solid", "white"},
		};
		for (String[] c : cases)
		{
			NatureData nature = new NatureData();
			nature.Parse(c[0]);
			assertEquals(c[0], c[1], nature.getnature_Colour());
		}
	}
}
