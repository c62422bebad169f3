package uk.ac.cam.ch.oscar;

import java.awt.Color;

/**
 * A parser for one kind of data block in the text of an experimental section.
 */
public interface DataInterface
{
	/**
	 * Finds the first block, fills the values from it and returns the input with the block cut
	 * out.
	 */
	public String Parse(String inputtext);
	public String getBlock();
	public Color getColor();
	public String getSummary();
	public String getDetails();
	public String getDetailsHTML();
	public String getXML();
	public boolean isSet();
}
