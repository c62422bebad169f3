package uk.ac.cam.ch.oscar;

/**
 * Data that can be plotted as a spectrum.
 */
public interface SpectrumInterface
{
	public SpectrumInfo getSI();
}
