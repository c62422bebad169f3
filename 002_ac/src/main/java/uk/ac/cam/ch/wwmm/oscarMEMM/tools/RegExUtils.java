package uk.ac.cam.ch.wwmm.oscarMEMM.tools;

import java.util.regex.Pattern;

/**
 * RegEx Utility class that will hold commonly used
 * data that is especially expensive to execute repeated
 * at runtime.
 *
 */
public class RegExUtils {

	
	/**
	 * whitespace
	 */
	public static final Pattern P_WHITESPACE = Pattern.compile("\\s+");
	/**
	 * dot
	 */
	public static final Pattern P_DOT = Pattern.compile("\\.");
	/**
	 * slash
	 */
	public static final Pattern P_SLASH = Pattern.compile("/");
}
