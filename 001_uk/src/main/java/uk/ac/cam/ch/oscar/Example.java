package uk.ac.cam.ch.oscar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Example: reads the text of an experimental section from standard input and prints the data
 * that each parser finds in what the one before left.
 */
public class Example
{
	public static void main(String[] args) throws IOException
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String text = "";
		String line;
		while ((line = in.readLine()) != null)
		{
			text += line + " ";
		}

		CNMRData cnmr = new CNMRData();
		DataInterface[] parsers = {new HRMSData(), new YieldData(), new BPData(), new NatureData(),
				new OptRotData(), cnmr};
		for (int i = 0; i < parsers.length; i++)
		{
			text = parsers[i].Parse(text);
			if (parsers[i].isSet())
			{
				System.out.print(parsers[i].getDetails());
			}
		}

		SpectrumInfo si = cnmr.getSI();
		if (si != null)
		{
			System.out.print("C-NMR peak positions:");
			for (int i = 0; i < si.npeaks; i++)
			{
				System.out.print(" " + si.x[i]);
			}
			System.out.println();
		}
	}
}
