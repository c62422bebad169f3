package uk.ac.cam.ch.oscar;

/**
 * One peak of a spectrum, with what a plot needs to draw it.
 */
public interface DataPointInterface
{
	public void Parse(String inputtext);
	public String getDetails();
	public String getDetailsHTML();
	public String getXML();
	public boolean isSet();
	public float getX();
	public float getHeight();
	public float getWidth();
	public int getType();
	public String getAnnotation();
}
