/*
 * JUnit checks of OptRotData, which reads the temperature, signed rotation, concentration and
 * solvent of an optical rotation and cuts them from the text.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptRotDataTest
{
	@Test
	public void parsesTemperatureRotationConcentrationAndSolvent()
	{
		OptRotData rot = new OptRotData();
		// Only the closing full stop is left.
		assertEquals(".", rot.Parse("[\u03b1]D20 +25.4 (c 1.0, CHCl3)."));
		assertEquals("20", rot.getoptrot_Temperature());
		assertEquals("+25.4", rot.getoptrot_Rotation());
		assertEquals("1.0", rot.getoptrot_Concentration());
		assertEquals("CHCl3", rot.getoptrot_Solvent());
		assertEquals("Optical Rotation:\n   Temperature: 20\n   Rotation: +25.4\n"
				+ "   Concentration: 1.0\n   Solvent: CHCl3\n\n", rot.getDetails());
		assertEquals("<h3><a name=\"Optical Rotation\"></a>Optical Rotation</h3><ul><li><b>Temperature:</b> 20"
				+ "<li><b>Rotation:</b> +25.4<li><b>Concentration:</b> 1.0<li><b>Solvent:</b> CHCl3</ul>",
				rot.getDetailsHTML());
	}

	@Test
	public void temperatureMayStandBeforeD()
	{
		OptRotData rot = new OptRotData();
		// The temperature may come before D, and a leading en dash is kept in the rotation as
		// written rather than changed to a hyphen.
		rot.Parse("[\u03b1]25D \u201312.5 (c 0.5, MeOH)");
		assertEquals("25", rot.getoptrot_Temperature());
		assertEquals("\u201312.5", rot.getoptrot_Rotation());
		assertEquals("MeOH", rot.getoptrot_Solvent());
	}
}
