/*
 * Checks VisualiseOptionParser: -v as a flag, -r taking a string value, three help aliases that
 * are one option, the help listing, and failure when -r has no value.
 */
package uk.ac.cam.ch.hunter.ssip.visualisation.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;

import joptsimple.OptionException;
import joptsimple.OptionSet;

public class VisualiseOptionParserTest {

	@Test
	public void parsesVisualiseAndReadFile() {
		OptionSet options = new VisualiseOptionParser().parse("-v", "-r", "molecule.xml");
		assertTrue(options.has("v"));
		assertEquals("molecule.xml", options.valueOf("r"));
		assertFalse(options.has("h"));
	}

	@Test
	public void everyHelpAliasIsOneOption() {
		VisualiseOptionParser parser = new VisualiseOptionParser();
		for (String arg : new String[] {"-h", "-?", "--help"}) {
			OptionSet options = parser.parse(arg);
			// Each alias sets all three names, because jopt-simple treats the aliases of one
			// option as a single option.
			assertTrue(options.has("h") && options.has("?") && options.has("help"));
		}
	}

	@Test
	public void helpListsTheOptions() throws Exception {
		StringWriter out = new StringWriter();
		new VisualiseOptionParser().printHelpOn(out);
		String help = out.toString();
		assertTrue(help.contains("-r <String>"));
		assertTrue(help.contains("Visualise SSIP surface."));
		assertTrue(help.contains("-?, -h, --help"));
	}

	@Test(expected = OptionException.class)
	public void readWithoutValueFails() {
		// -r requires an argument, so a bare -r throws OptionException instead of returning an
		// OptionSet.
		new VisualiseOptionParser().parse("-r");
	}
}
