/*
 * Declares the command-line options for SSIP visualisation: a visualise flag, an XML-file option
 * that takes a path, and a help option under three names.
 */
package uk.ac.cam.ch.hunter.ssip.visualisation.cli;

import java.util.Arrays;
import java.util.List;

import joptsimple.OptionParser;
import joptsimple.OptionSpecBuilder;

public class VisualiseOptionParser extends OptionParser {

	@SuppressWarnings("unchecked")
	public VisualiseOptionParser() {
		acceptsAll(asList("v"), "Visualise SSIP surface. With solid spheres and no numerical values.");
		OptionSpecBuilder readFromXmlFile = acceptsAll(asList("r"), "Read the molecule and SSIP information from a file using an XML format.");
		// The argument is required, so "-r" with no value after it fails parsing.
		readFromXmlFile.withRequiredArg().ofType(String.class);
		OptionSpecBuilder help = acceptsAll(asList("h", "?", "help"), "Display this output.");
		// jopt-simple excludes help options from required-option checks.
		help.forHelp();
	}

	@SafeVarargs
	private static <T> List<T> asList(T... items) {
		return Arrays.asList(items);
	}

}
