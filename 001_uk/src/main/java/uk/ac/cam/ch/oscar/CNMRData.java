/*
 * Finds a carbon-13 NMR block in free text and breaks it into solvent, reference standard,
 * frequency, temperature and a list of peak shifts. Parse matches the block with one large jregex
 * pattern and cuts it out of the input. It then hands the block to breakUp, which runs four
 * property matchers and then the peak matcher in a fixed order. Each matcher removes its own match
 * before passing the text on. The results live in shared fields that the text, HTML, XML and plot
 * methods read, so Parse must run before any of them.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;
import java.util.Vector;

import jregex.Matcher;
import jregex.Pattern;

public class CNMRData implements DataInterface, SpectrumInterface
{
	/**
	 * True only after the most recent Parse found a block; every output method checks it first.
	 */
	private boolean defined;
	/**
	 * The exact text of the block that was matched, or empty when Parse found nothing.
	 */
	private String blockdata;
	/**
	 * CNMRPeakData objects in the order their shifts appear in the block; matchPeaks rebuilds it
	 * on each successful Parse.
	 */
	private Vector peaks;

	/**
	 * Each property has a value string and a flag. The flag is true only when that property's
	 * pattern matched and gave a non-empty value.
	 */
	private String propcnmr_Solvent;
	private boolean propcnmr_SolventDefined;
	private String propcnmr_Standard;
	private boolean propcnmr_StandardDefined;
	private String propcnmr_Frequency;
	private boolean propcnmr_FrequencyDefined;
	private String propcnmr_Temperature;
	private boolean propcnmr_TemperatureDefined;

	public CNMRData()
	{
		defined = false;
		blockdata = "";
		peaks = new Vector();
		propcnmr_Solvent = "";
		propcnmr_SolventDefined = false;
		propcnmr_Standard = "";
		propcnmr_StandardDefined = false;
		propcnmr_Frequency = "";
		propcnmr_FrequencyDefined = false;
		propcnmr_Temperature = "";
		propcnmr_TemperatureDefined = false;
	}

	public String getBlock()
	{
		return blockdata;
	}
	
	/**
	 * Fixed magenta (red 255, green 0, blue 255) for drawing this spectrum.
	 */
	public Color getColor()
	{
		return new Color(255, 0, 255);
	}
	
	/**
	 * Returns null when there are no peaks, so callers must check for null. Otherwise the axis
	 * range is fixed at 0 to 200 with a reversed x axis, and one slot per peak is filled in each
	 * parallel array in peak order.
	 */
	public SpectrumInfo getSI()
	{
		SpectrumInfo specinfo;
		specinfo = new SpectrumInfo();
		if (peaks.size() == 0)
			return null;
		specinfo.xmin = 0;
		specinfo.xmax = 200;
		specinfo.ymin = 0;
		specinfo.ymax = 1;
		specinfo.xscale = 50;
		specinfo.yscale = 0;
		specinfo.revX = true;
		specinfo.revY = false;
		specinfo.abs = true;
		specinfo.npeaks = peaks.size();
		specinfo.x = new float[peaks.size()];
		specinfo.height = new float[peaks.size()];
		specinfo.width = new float[peaks.size()];
		specinfo.type = new int[peaks.size()];
		specinfo.annotation = new String[peaks.size()];
		// Index i in x, height, width, type and annotation all refer to the same peak,
		// peaks.elementAt(i).
		for (int i = 0; i < peaks.size(); i++)
		{
			specinfo.x[i] = ((CNMRPeakData) peaks.elementAt(i)).getX();	
			specinfo.height[i] = ((CNMRPeakData) peaks.elementAt(i)).getHeight();	
			specinfo.width[i] = ((CNMRPeakData) peaks.elementAt(i)).getWidth();	
			specinfo.type[i] = ((CNMRPeakData) peaks.elementAt(i)).getType();	
			specinfo.annotation[i] = ((CNMRPeakData) peaks.elementAt(i)).getAnnotation();	
		}
		return specinfo;		
	}
	
	/**
	 * Returns the input with the first matched block removed, so later parsers do not see the same
	 * text again. If nothing matches, the input comes back unchanged.
	 */
	public String Parse(String inputtext)
	{
		Pattern spectrumbr;
		Matcher spectrumbmatcher;
		int openbr;
		// IGNORE_SPACES makes jregex skip the literal tabs and spaces inside the pattern, so they
		// only lay it out. The pattern needs a carbon NMR label, then optional bracketed
		// conditions, then one or more numbers joined by separators.
		spectrumbr = new Pattern("\t\t\t\t\\b\t\t\t\t\t\t\t(?:\t\t\t\t(NMR\\W*)? (d|\u0111|\u03b4|\u00e4)C\t\t\t|\t13C\\W*NMR\t\t\t|\t\\b(?-i:C)\\b(?!\\))\t\t\t)\t\t\t\t\t\t(?: \\W* for\\s+\\w+ (?: (![\\(\\);]).)*?)?\t\t\t\t\t\t\t( ((?![\\(\\[\\{])\\W)* \t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t )\t\t?\t\t\t\t(\\W+(d|\u0111|\u03b4|\u00e4|C)+\\b)?\t\t\t\t[\\s:=]+?\t\t\t\t(?: \\W*ppm\\W*?)?\t\t\t\t(?: peaks\\s+at\\s+)?\t\t\t\t\t\t\t\t\t\t(\t(?:about\\s+)?\t\t\t\t\t\t\t[+\u2013\\-\\?]?\t\t\t\\d{1,3}(?:\\.\\d+)?\t\t\t(?: \\s* [\u2013\\-\\?] \\s* \\d{1,3}(?:\\.\\d+)? )?\t\t\t(?: \\s*\\* )? \t\t\t\t\t\t(?: \t\t\t\\s*\t\t\t(?:\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t (?: \\s*\\* )?\t\t\t)\t\t )?\t\t\t)\t\t\t(?!\\w|\\s*=)\t\t\t\t\t(?:\t\t\t\t\t\t\t(?: \\s* (,|and|including|&|;|\\/) \\s* )+\t\t\t\t\t\t\t\t\t(\t(?:about\\s+)?\t\t\t\t\t\t\t[+\u2013\\-\\?]?\t\t\t\\d{1,3}(?:\\.\\d+)?\t\t\t(?: \\s* [\u2013\\-\\?] \\s* \\d{1,3}(?:\\.\\d+)? )?\t\t\t(?: \\s*\\* )? \t\t\t\t\t\t(?: \t\t\t\\s*\t\t\t(?:\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t (?: \\s*\\* )?\t\t\t)\t\t )?\t\t\t)\t\t\t(?!\\w|\\s*=)\t\t\t\t\t)+\t\t\t(?!-)\t\t\t\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		spectrumbmatcher = spectrumbr.matcher(inputtext);
		defined = spectrumbmatcher.find();
		if (defined)
		{
			blockdata = spectrumbmatcher.group(0);
			// Removes the first occurrence of the matched text rather than cutting at the match
			// offset.
			openbr = inputtext.indexOf(blockdata);
			inputtext = inputtext.substring(0, openbr) + 
				inputtext.substring(openbr+blockdata.length(), inputtext.length());		
			// Fills the property fields and the peaks vector from the block alone, not from the
			// whole input.
			breakUp(blockdata);
		}
		else
		{
			blockdata = "";
			// Only blockdata and peaks are cleared here; the four property fields keep whatever
			// the last successful parse left in them.
			peaks.removeAllElements();
		}
	
	
		return inputtext;
	}
	
	public int getPeakCount()
	{
		return peaks.size();
	}
	
	
	public CNMRPeakData getPeakAt(int n)
	{
		return (CNMRPeakData) peaks.elementAt(n);
	}

	public String getSummary()
	{
		return "C-NMR";
	}

	/**
	 * Plain-text report, empty when nothing was parsed. Frequency gets " MHz" and temperature gets
	 * " K" added, so a frequency of "100" prints as "Frequency: 100 MHz".
	 */
	public String getDetails()
	{
		String out="";
		if (defined)
		{
			out += "C-NMR:\n";
			if (propcnmr_SolventDefined)
			{
				out += "   Solvent: " + propcnmr_Solvent + "\n";
			}
			if (propcnmr_StandardDefined)
			{
				out += "   Standard: " + propcnmr_Standard + "\n";
			}
			if (propcnmr_FrequencyDefined)
			{
				out += "   Frequency: " + propcnmr_Frequency + " MHz\n";
			}
			if (propcnmr_TemperatureDefined)
			{
				out += "   Temperature: " + propcnmr_Temperature + " K\n";
			}
			int i;
			for (i=0; i<peaks.size(); i++)
			{
				CNMRPeakData dp = (CNMRPeakData)peaks.elementAt(i);
				out += dp.getDetails();
			}
			out += "\n";
		}
		return out;
	}
	
	/**
	 * HTML version of the report: a heading with a named anchor, a list holding a plot link and
	 * the defined properties, then a nested table with one row per peak.
	 */
	public String getDetailsHTML()
	{
		if (!defined)
			return "";
		String out = "";
		out += "<h3>";
		out += "<a name=\"C-NMR\"></a>";
		out += "C-NMR</h3>";
		out += "<ul>";
		out += "<li>";
		out += "<a href=\"spec0\">View plot</a>";
		if (propcnmr_SolventDefined)
			out += "<li><b>Solvent:</b> " + propcnmr_Solvent + "";
		if (propcnmr_StandardDefined)
			out += "<li><b>Standard:</b> " + propcnmr_Standard + "";
		if (propcnmr_FrequencyDefined)
			out += "<li><b>Frequency:</b> " + propcnmr_Frequency + " MHz";
		if (propcnmr_TemperatureDefined)
			out += "<li><b>Temperature:</b> " + propcnmr_Temperature + " K";
		out += "</ul>";
		out += "<table border=0><tr><td width=\"40\">&nbsp;</td><td>";
		out += "<table border=1>";
		out += "<td><b>Shift / ppm</b></td><td><b>Signal Type</b></td><td><b>Comment</b></td>";
		int i;
		for (i=0; i<peaks.size(); i++)
		{
			CNMRPeakData dp = (CNMRPeakData)peaks.elementAt(i);
			out += dp.getDetailsHTML();
		}		
		out += "</table>";
		out += "</td></tr></table>";
		return out;
	}
	
	/**
	 * Emits a data element with one value child for each defined property, then each peak's own
	 * XML, indented to sit inside an enclosing document.
	 */
	public String getXML()
	{
		if (!defined)
			return "";
		
		String out = "      <data class=\"cnmr\" type=\"spectrum\">\n";
		if (propcnmr_SolventDefined)
			out += "         <value id=\"solvent\">" + propcnmr_Solvent + "</value>\n";
		if (propcnmr_StandardDefined)
			out += "         <value id=\"standard\">" + propcnmr_Standard + "</value>\n";
		if (propcnmr_FrequencyDefined)
			out += "         <value id=\"frequency\">" + propcnmr_Frequency + "</value>\n";
		if (propcnmr_TemperatureDefined)
			out += "         <value id=\"temperature\">" + propcnmr_Temperature + "</value>\n";
		int i;
		for (i=0; i<peaks.size(); i++)
		{
			CNMRPeakData dp = (CNMRPeakData)peaks.elementAt(i);
			out += dp.getXML();
		}		
		out += "      </data>\n";
		return out;
	}

	
	
	public boolean isSet()
	{
		return this.defined;
	}
	
	/**
	 * Order matters. Each matcher strips what it found, so that, for example, the digits of "100
	 * MHz" are gone before matchPeaks looks for shifts. The string returned at the end is not
	 * used.
	 */
	private void breakUp(String data)
	{
		data = matchcnmr_Solvent(data);
		data = matchcnmr_Standard(data);
		data = matchcnmr_Frequency(data);
		data = matchcnmr_Temperature(data);
		data = matchPeaks(data);
	}
	
	/**
	 * The outer pattern is anchored with $, so the peak list must run to the end of the block text
	 * left after the properties were removed.
	 */
	private String matchPeaks(String data)
	{
		peaks.removeAllElements();
		boolean found=false;
		Matcher m;

		Pattern re;
		re = new Pattern("(\t\t\t\t\t\t(\t(?:about\\s+)?\t\t\t\t\t\t\t[+\u2013\\-\\?]?\t\t\t\\d{1,3}(?:\\.\\d+)?\t\t\t(?: \\s* [\u2013\\-\\?] \\s* \\d{1,3}(?:\\.\\d+)? )?\t\t\t(?: \\s*\\* )? \t\t\t\t\t\t(?: \t\t\t\\s*\t\t\t(?:\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t (?: \\s*\\* )?\t\t\t)\t\t )?\t\t\t)\t\t\t(?!\\w|\\s*=)\t\t\t\t\t(?:\t\t\t\t\t\t\t(?: \\s* (,|and|including|&|;|\\/) \\s* )+\t\t\t\t\t\t\t\t\t(\t(?:about\\s+)?\t\t\t\t\t\t\t[+\u2013\\-\\?]?\t\t\t\\d{1,3}(?:\\.\\d+)?\t\t\t(?: \\s* [\u2013\\-\\?] \\s* \\d{1,3}(?:\\.\\d+)? )?\t\t\t(?: \\s*\\* )? \t\t\t\t\t\t(?: \t\t\t\\s*\t\t\t(?:\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t (?: \\s*\\* )?\t\t\t)\t\t )?\t\t\t)\t\t\t(?!\\w|\\s*=)\t\t\t\t\t)+\t\t\t(?!-)\t\t)$", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);
		found = m.find();
		if (found)
		{
			// Group 1 is the whole separator-joined list of shifts; group 0 is the same match, and
			// it is removed from data.
			String peakblock = m.group(1);
			int openbr = data.indexOf(m.group(0));
			data = data.substring(0, openbr) + 
				data.substring(openbr+m.group(0).length(), data.length());		
			
			boolean foundpeak=false;
			// Matches a single shift, with its optional range, asterisk and bracketed comment.
			re = new Pattern("(\t\t\t(\t(?:about\\s+)?\t\t\t\t\t\t\t[+\u2013\\-\\?]?\t\t\t\\d{1,3}(?:\\.\\d+)?\t\t\t(?: \\s* [\u2013\\-\\?] \\s* \\d{1,3}(?:\\.\\d+)? )?\t\t\t(?: \\s*\\* )? \t\t\t\t\t\t(?: \t\t\t\\s*\t\t\t(?:\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t (?: \\s*\\* )?\t\t\t)\t\t )?\t\t\t)\t\t\t(?!\\w|\\s*=)\t\t)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
			
			m = re.matcher(peakblock);
			foundpeak = m.find();
			// Each pass parses one shift, deletes the first occurrence of its text from peakblock
			// and searches again from the start. The loop ends because every match contains at
			// least one digit, so peakblock shrinks each time.
			while (foundpeak)
			{
				CNMRPeakData dp = new CNMRPeakData();
				dp.Parse(m.group(1));
				peaks.addElement(dp);
				
				openbr = peakblock.indexOf(m.group(0));
				peakblock = peakblock.substring(0, openbr) + 
					peakblock.substring(openbr+m.group(0).length(), peakblock.length());		
				m = re.matcher(peakblock);
				foundpeak = m.find();			
			}		
			
			//Link up peaks
			for (int i=peaks.size()-1; i>0; i--)
			{
				((CNMRPeakData)peaks.elementAt(i-1)).setNextPeak((CNMRPeakData)peaks.elementAt(i));
			}
		}
		
		return data;
	}
	
	
	private String matchcnmr_Solvent(String data)
	{
		boolean found=false;
		Matcher m;
		Pattern re;
		// Accepts only one of the listed solvent names, and needs a non-word character just before
		// it. For "(CDCl3, 100 MHz)", group 0 is "(CDCl3" and group 1 is "CDCl3", so removing
		// group 0 leaves ", 100 MHz)".
		re = new Pattern("\\W((?:\\[2H6\\]DMSO|Si\\(CH3\\)3|Me2CO-d6|\\(CH3CH2\\)2O|\\(OCH2CH2\\)2|Acetone-d6|C2HCl3|C4D8O|C4D8O2|C4H8O|C5D5N|C6D5CD3|C6D5NO2|C6D6|C6H5CD3|CCl4|CD2Cl2|CD3CD2OD|CD3CD2OH|CD3CN|CD3COCD3|CD3COOD|CD3NO2|CD3OD|CD3OH|CD3SOCD3|CDCl3|CF3CO2D|CF3COOD|CH3CH3OD|CH3OCH3|CH3OD|CHCl2CHCl2|Cl2CHCHCl2|Cl2DCCDCl2|CS2|D2O|d5-pyridine|d6-acetone|d6-DMSO|d6-THF|d8-toluene|DCM-d2|DCOOD|DMF-d7|DMSO-d6|Et2O|EtOD|Me2NCHO|MeOD|Pyridine-d5|THF-d6|Toluene-d8))\\b", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);		
		m = re.matcher(data);
		found = m.find();
		if (found)
		{
			propcnmr_Solvent = m.group(1);

			int openbr = data.indexOf(m.group(0));
			data = data.substring(0, openbr) + 
				data.substring(openbr+m.group(0).length(), data.length());		
		}
		else 
		{
			propcnmr_Solvent = "";
		}
		// The flag follows the match and is then cleared if the value is empty or null; the null
		// case also resets the value to "".
		propcnmr_SolventDefined = found;
		if (propcnmr_Solvent == "")
			propcnmr_SolventDefined = false;
		if (propcnmr_Solvent == null)
		{
			propcnmr_SolventDefined = false;
			propcnmr_Solvent = "";
		}
		return data;
	}
	
	public boolean iscnmr_SolventDefined()
	{
		return propcnmr_SolventDefined;
	}
	
	public String getcnmr_Solvent()
	{
		return propcnmr_Solvent;
	}
	

	
	
	private String matchcnmr_Standard(String data)
	{
		boolean found=false;
		Matcher m;
		Pattern re;
		// Recognises only the two reference compounds listed, again with a non-word character in
		// front.
		re = new Pattern("\\W((?:Me4Si|CFCl3))\\b", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);		
		m = re.matcher(data);
		found = m.find();
		if (found)
		{
			propcnmr_Standard = m.group(1);

			int openbr = data.indexOf(m.group(0));
			data = data.substring(0, openbr) + 
				data.substring(openbr+m.group(0).length(), data.length());		
		}
		else 
		{
			propcnmr_Standard = "";
		}
		propcnmr_StandardDefined = found;
		if (propcnmr_Standard == "")
			propcnmr_StandardDefined = false;
		if (propcnmr_Standard == null)
		{
			propcnmr_StandardDefined = false;
			propcnmr_Standard = "";
		}
		return data;
	}
	
	public boolean iscnmr_StandardDefined()
	{
		return propcnmr_StandardDefined;
	}
	
	public String getcnmr_Standard()
	{
		return propcnmr_Standard;
	}
	



	
	private String matchcnmr_Frequency(String data)
	{
		boolean found=false;
		Matcher m;
		Pattern re;
		// Group 1 is a number at the start of a word, with an optional sign, directly followed by
		// MHz. "100.6 MHz" stores "100.6", and the unit is added back only when printing.
		re = new Pattern("\\b(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*MHz\\b", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

		m = re.matcher(data);
		found = m.find();
		if (found)
		{
			propcnmr_Frequency = m.group(1);

			int openbr = data.indexOf(m.group(0));
			data = data.substring(0, openbr) + 
				data.substring(openbr+m.group(0).length(), data.length());		
		}
		else 
		{
			propcnmr_Frequency = "";
		}
		propcnmr_FrequencyDefined = found;
		if (propcnmr_Frequency == "")
			propcnmr_FrequencyDefined = false;
		if (propcnmr_Frequency == null)
		{
			propcnmr_FrequencyDefined = false;
			propcnmr_Frequency = "";
		}
		return data;
	}
	
	public boolean iscnmr_FrequencyDefined()
	{
		return propcnmr_FrequencyDefined;
	}
	
	public String getcnmr_Frequency()
	{
		return propcnmr_Frequency;
	}
	

	
	
	
	private String matchcnmr_Temperature(String data)
	{
		boolean found=false;
		Matcher m;
		Pattern re;

		// Same number form as the frequency but followed by a whole-word K. "298 K" stores "298".
		// Because this runs after the frequency matcher, a number already used as a frequency
		// cannot be taken as a temperature.
		re = new Pattern("\\b(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*K\\b", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

		m = re.matcher(data);
		found = m.find();
		if (found)
		{
			propcnmr_Temperature = m.group(1);

			int openbr = data.indexOf(m.group(0));
			data = data.substring(0, openbr) + 
				data.substring(openbr+m.group(0).length(), data.length());		
		}
		else 
		{
			propcnmr_Temperature = "";
		}
		propcnmr_TemperatureDefined = found;
		if (propcnmr_Temperature == "")
			propcnmr_TemperatureDefined = false;
		if (propcnmr_Temperature == null)
		{
			propcnmr_TemperatureDefined = false;
			propcnmr_Temperature = "";
		}
		return data;
	}
	
	public boolean iscnmr_TemperatureDefined()
	{
		return propcnmr_TemperatureDefined;
	}
	
	public String getcnmr_Temperature()
	{
		return propcnmr_Temperature;
	}
	



}
