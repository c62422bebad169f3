/*
 * Checks that each of the six parsers, given text with no block of its kind, returns the text
 * unchanged, stays unset and produces empty output in every format.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class NoBlockTest
{
	@Test
	public void textWithoutABlockLeavesEveryParserUnsetAndEmpty()
	{
		String text = "The mixture was stirred overnight at room temperature.";
		DataInterface[] parsers = {new HRMSData(), new YieldData(), new BPData(), new NatureData(),
				new OptRotData(), new CNMRData()};
		for (DataInterface parser : parsers)
		{
			// The summary serves only as a label for failure messages and is taken before Parse.
			String name = parser.getSummary();
			assertEquals(name, text, parser.Parse(text));
			assertFalse(name, parser.isSet());
			assertEquals(name, "", parser.getBlock());
			assertEquals(name, "", parser.getDetails());
			assertEquals(name, "", parser.getDetailsHTML());
			assertEquals(name, "", parser.getXML());
		}
	}
}
