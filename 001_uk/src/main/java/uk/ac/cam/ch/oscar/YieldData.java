/*
 * Finds one yield statement in a passage of experimental text, cuts it out of that text, and
 * splits it into a percent, a mass and an amount. Parse runs one combined pattern, keeps the
 * matched block and hands only that block to breakUp. There the three matchers run in turn, each
 * on the text the previous one left. Each result is kept as a string field with its own defined
 * flag, and getDetails, getDetailsHTML and getXML read those pairs to render plain text, HTML or
 * XML.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

public class YieldData implements DataInterface
{
	/**
	 * Set by Parse to whether the combined pattern matched; all three renderers return an empty
	 * string while it is false.
	 */
	private boolean defined = false;
	/**
	 * Exact text of the last matched block, or empty after a failed match; getBlock returns it.
	 */
	private String blockdata = "";

	private String propyield_Percent = "";
	private boolean propyield_PercentDefined = false;
	
	private String propyield_Mass = "";
	private boolean propyield_MassDefined = false;
	
	private String propyield_Quantity = "";
	private boolean propyield_QuantityDefined = false;

	
	public YieldData()
	{
	}
	
	
	/**
	 * Returns the input with the matched block cut out, or unchanged when nothing matched. For
	 * example "gave 2 (1.20 g, 5.2 mmol, 85%)." comes back as "gave 2 ." and the block "(1.20 g,
	 * 5.2 mmol, 85%)" is broken up.
	 */
	public String Parse(String inputtext)
	{
		// Whitespace in the pattern is ignored under IGNORE_SPACES. The alternatives, in order,
		// are: masses or amounts and then a percent in brackets, as in "(1.20 g, 5.2 mmol, 85%)";
		// "85% yield", optionally followed by "(1.2 g)"; "(85%)"; and "yield of 1.2 g, 85%".
		Pattern re = new Pattern("\t\t\t(?:\t\t\t\t\\(\t\t\t\t\t(?: \\W*? (?:\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[kmu]?g\\b)\t\t|\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[nm]?mol)\t\t) )+\t\t\t\t\t\\W*? \t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t\t\t\t\t\t(?: \\W*[\\w\\s]*steps?)?\t\t\t\t\t(?: \\W*?yield)?\t\t\t\t\t\\W*?\t\t\t\t\\)\t\t\t|\t\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t\\W*yield\t\t\t\t(?: \\W*? \\(\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[kmu]?g\\b)\t\t\\) )?\t\t\t|\t\\(\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t\\)\t\t\t|\tyield(?:\\s+of)?\\W+(?:\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[kmu]?g\\b)\t\t\\W+)?\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t\t\t\t|\t\\(\\s*\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t\\s*\\)\t\t\t)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
			Matcher m = re.matcher(inputtext);
			// Each call replaces the flag, so a later Parse without a match makes the object
			// report unset.
			defined = m.find();
			if (defined)
			{
				blockdata = m.group(0);
				int index = inputtext.indexOf(blockdata);
				inputtext = inputtext.substring(0, index)+inputtext.substring(index+blockdata.length(),inputtext.length());
				// The sub-patterns see only the block, so a number elsewhere in the passage can't
				// be taken as part of the yield.
				breakUp(blockdata);
			}
			else
				blockdata = "";
			return inputtext;
	}
	
	
	public String getBlock()
	{
		return blockdata;
	}
	
	public Color getColor()
	{
		// Fixed cyan, RGB 0, 255, 255.
		return new Color(0, 255, 255);
	}
	
	public String getSummary() 
	{
		return "Yield";
	}
	
	public String getDetails() 
	{
		String s="";
		
		if (defined)
		{
			s+="Yield:\n";
			
						// The percent group stops before the sign, so '%' is added back here; a
						// value is shown only when its matcher found it.
						if (propyield_PercentDefined)
			s += "   Percent: "+propyield_Percent+"%\n";
			if (propyield_MassDefined)
			s += "   Mass: "+propyield_Mass+"\n";
			if (propyield_QuantityDefined)
			s += "   Quantity: "+propyield_Quantity+"\n";
			s+="\n";
		}
		
		return s;
	}

	
	public String getDetailsHTML()
	{
		if (!defined) return "";

		String out = "<h3>";

		out += "<a name=\"Yield\"></a>";

		out += "Yield</h3>";

		out += "<ul>";
		
					if (propyield_PercentDefined)
		out += "<li><b>Percent:</b> "+propyield_Percent+"%";
			if (propyield_MassDefined)
		out += "<li><b>Mass:</b> "+propyield_Mass+"";
			if (propyield_QuantityDefined)
		out += "<li><b>Quantity:</b> "+propyield_Quantity+"";

		out += "</ul>";
		return out;
	}

	
	public String getXML()
	{
		if (!defined) return "";

		String out = "      <data class=\"yield\" type=\"property\">\n";

				
		
		// A value element is written for each field whose flag is set; the data element is still
		// written when none is.
		if (propyield_PercentDefined)
		out += "         <value id=\"percent\">"+propyield_Percent+"</value>\n";
		if (propyield_MassDefined)
		out += "         <value id=\"mass\">"+propyield_Mass+"</value>\n";
		if (propyield_QuantityDefined)
		out += "         <value id=\"quantity\">"+propyield_Quantity+"</value>\n";
		out += "      </data>\n";


		return out;
	}
	
	
	public boolean isSet()
	{
		return defined;
	}

	
	
	
	
	private void breakUp(String data)
	{
		// Each matcher gets the text left by the one before, so a span taken as a percent can't be
		// read again as a mass or amount.
		data = matchyield_Percent(data);
		data = matchyield_Mass(data);
		data = matchyield_Quantity(data);
		
	}
	
	
	private String matchyield_Percent(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// A number, optionally signed with '+', dash or '?', starting at a word boundary, then
		// optional spaces and '%'; "85 %" gives "85".
		re = new Pattern("\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*%\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propyield_Percent = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propyield_Percent = "";

		// The flag comes straight from the match result; the two checks below only clear it again.
		propyield_PercentDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propyield_Percent == "") propyield_PercentDefined = false;

		//if the appended string is null then make sure its empty
		if (propyield_Percent == null)
		{
			propyield_PercentDefined = false;
			propyield_Percent = "";
		}

		return data;
	}
	
	public boolean isyield_PercentDefined()
	{
		return propyield_PercentDefined;
	}
	
	public String getyield_Percent()
	{
		return propyield_Percent;
	}
	
	private String matchyield_Mass(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// The unit stays in the capture: "1.20 g" gives "1.20 g", and "3 kg" gives "3 kg"; the \b
		// stops a match inside a longer word such as "3 gal".
		re = new Pattern("\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[kmu]?g\\b)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propyield_Mass = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propyield_Mass = "";

		propyield_MassDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propyield_Mass == "") propyield_MassDefined = false;

		//if the appended string is null then make sure its empty
		if (propyield_Mass == null)
		{
			propyield_MassDefined = false;
			propyield_Mass = "";
		}

		return data;
	}
	
	public boolean isyield_MassDefined()
	{
		return propyield_MassDefined;
	}
	
	public String getyield_Mass()
	{
		return propyield_Mass;
	}
	
	private String matchyield_Quantity(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Takes mol, mmol or nmol with the unit kept, so "5.2 mmol" gives "5.2 mmol"; with no word
		// boundary after "mol", "5 moles" yields "5 mol".
		re = new Pattern("\t\t\t(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t\\s*[nm]?mol)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propyield_Quantity = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propyield_Quantity = "";

		propyield_QuantityDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propyield_Quantity == "") propyield_QuantityDefined = false;

		//if the appended string is null then make sure its empty
		if (propyield_Quantity == null)
		{
			propyield_QuantityDefined = false;
			propyield_Quantity = "";
		}

		return data;
	}
	
	public boolean isyield_QuantityDefined()
	{
		return propyield_QuantityDefined;
	}
	
	public String getyield_Quantity()
	{
		return propyield_Quantity;
	}
	
	
	
}
