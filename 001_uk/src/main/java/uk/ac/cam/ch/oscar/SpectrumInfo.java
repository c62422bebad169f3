package uk.ac.cam.ch.oscar;

/**
 * The axes and peaks of a spectrum plot.
 */
public class SpectrumInfo
{
	public float xmin, xmax, ymin, ymax;
	public float xscale, yscale;
	public boolean revX, revY, abs;
	public int npeaks;
	public float[] x;
	public float[] height;
	public float[] width;
	public int[] type;
	public String[] annotation;
}
