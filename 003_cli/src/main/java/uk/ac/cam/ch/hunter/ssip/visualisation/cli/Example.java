/*
 * Parses the arguments with VisualiseOptionParser and prints whether -v was given and the -r
 * value. A bad argument prints the error message and the help, and -h prints only the help.
 */
package uk.ac.cam.ch.hunter.ssip.visualisation.cli;

import java.io.IOException;

import joptsimple.OptionException;
import joptsimple.OptionSet;

/**
 * Example: parses the arguments with VisualiseOptionParser and prints what was asked for.
 */
public class Example {

	public static void main(String[] args) throws IOException {
		VisualiseOptionParser parser = new VisualiseOptionParser();
		OptionSet options;
		try {
			options = parser.parse(args);
		} catch (OptionException e) {
			System.out.println(e.getMessage());
			parser.printHelpOn(System.out);
			return;
		}
		if (options.has("h")) {
			parser.printHelpOn(System.out);
			return;
		}
		System.out.println("visualise: " + options.has("v"));
		// Without -r, "(none)" is printed in place of a value.
		System.out.println("read from: " + (options.has("r") ? options.valueOf("r") : "(none)"));
	}

}
