/*
 * JUnit checks of HRMSData: the formula, ion, found mass and required mass are read from a
 * high-resolution mass spectrum line and cut out of the text.
 */
package uk.ac.cam.ch.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HRMSDataTest
{
	@Test
	public void parsesFormulaIonFoundAndRequired()
	{
		HRMSData hrms = new HRMSData();
		String rest = hrms.Parse("HRMS (ESI) m/z [M+Na]+ found 171.0779, C10H12ONa requires 171.0780.");
		assertEquals(".", rest);
		assertTrue(hrms.isSet());
		assertEquals("C10H12ONa", hrms.gethrms_Formula());
		assertEquals("M+Na", hrms.gethrms_Ion());
		assertEquals("171.0779", hrms.gethrms_Found());
		assertEquals("171.0780", hrms.gethrms_Required());
		assertEquals("High-Res Mass Spec:\n   Formula: C10H12ONa\n   Ion: M+Na\n"
				+ "   Found: 171.0779\n   Required: 171.0780\n\n", hrms.getDetails());
		// The XML lists required before found.
		assertTrue(hrms.getXML().contains("<value id=\"required\">171.0780</value>\n"
				+ "         <value id=\"found\">171.0779</value>"));
		assertTrue(hrms.getDetailsHTML().contains("<li><b>Ion:</b> M+Na"));
	}

	@Test
	public void numbersNeedTwoDigitsAfterThePoint()
	{
		HRMSData hrms = new HRMSData();
		String text = "HRMS found 171.0, requires 171.1.";
		// With only one decimal place neither mass is accepted, so the text comes back unchanged
		// and no block is kept.
		assertEquals(text, hrms.Parse(text));
		assertEquals("", hrms.getBlock());
	}
}
