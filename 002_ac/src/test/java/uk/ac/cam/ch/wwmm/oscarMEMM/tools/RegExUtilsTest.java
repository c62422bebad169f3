/*
 * Checks that RegExUtils' whitespace, dot and slash patterns split text on their separators.
 */
package uk.ac.cam.ch.wwmm.oscarMEMM.tools;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RegExUtilsTest {

	@Test
	public void patternsSplitText() {
		// A run of mixed whitespace counts as one separator, so no empty strings result.
		assertArrayEquals(new String[] {"sodium", "chloride", "solution"},
				RegExUtils.P_WHITESPACE.split("sodium  chloride\t\nsolution"));
		assertArrayEquals(new String[] {"uk", "ac", "cam"}, RegExUtils.P_DOT.split("uk.ac.cam"));
		assertArrayEquals(new String[] {"EtOAc", "hexane"}, RegExUtils.P_SLASH.split("EtOAc/hexane"));
	}
}
