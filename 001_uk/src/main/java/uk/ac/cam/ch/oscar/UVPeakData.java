package uk.ac.cam.ch.oscar;

import jregex.Matcher;
import jregex.Pattern;

/**
 * Holds one UV absorption peak parsed from a text fragment. Peaks chain through nextPeak into a
 * singly linked list, with null at the tail.
 */
public class UVPeakData implements DataPointInterface
{
	private boolean defined = false;
	private String blockdata = "";
	private UVPeakData nextPeak;
	
	private String propuv_lmaxPoint = "";
	private boolean propuv_lmaxPointDefined = false;
	
	private String propuv_lmaxLower = "";
	private boolean propuv_lmaxLowerDefined = false;
	
	private String propuv_lmaxUpper = "";
	private boolean propuv_lmaxUpperDefined = false;
	
	private String propuv_PeakType = "";
	private boolean propuv_PeakTypeDefined = false;
	
	private String propuv_e = "";
	private boolean propuv_eDefined = false;
	
	private String propuv_logE = "";
	private boolean propuv_logEDefined = false;
	
	public UVPeakData()
	{
		nextPeak = null;
	}
	
	
	
	/**
	 * Sets defined even when no field matched. So isSet is true after any call, and the output
	 * methods still write their fixed framing.
	 */
	public void Parse(String inputtext)
	{
		breakUp(inputtext);
		defined = true;
	}
	
	
	/**
	 * Plain-text line, e.g. "   260 nm (sh) e, 23 500\n". Returns an empty string before Parse.
	 */
	public String getDetails() 
	{
		String out = "";

		if (defined)
		{
			out += "   ";

			if (propuv_lmaxPointDefined) {out += ""+propuv_lmaxPoint+"";}
			out += "";
			if (propuv_lmaxLowerDefined) {out += ""+propuv_lmaxLower+" - " + propuv_lmaxUpper+"";}
			out += " nm";
			if (propuv_PeakTypeDefined) {out += " (" + propuv_PeakType + ")";}
			out += "";
			if (propuv_eDefined) {out += " e, "+propuv_e+"";}
			out += "";
			if (propuv_logEDefined) {out += " log e, "+propuv_logE+"";}
			out += "\n";
		}

		return out;
	}
	
	
	public String getDetailsHTML()
	{
		String out = "";

		if (defined)
		{
			out += "<tr><td>";

			if (propuv_lmaxPointDefined) {out += ""+propuv_lmaxPoint+"";}
			out += "";
			if (propuv_lmaxLowerDefined) {out += ""+propuv_lmaxLower+" - " + propuv_lmaxUpper+"";}
			out += "</td><td>";
			if (propuv_PeakTypeDefined) {out += ""+propuv_PeakType+"";}
			out += "</td><td>";
			if (propuv_eDefined) {out += ""+propuv_e+"";}
			out += "";
			if (propuv_logEDefined) {out += ""+propuv_logE+"";}
			out += "</td></tr>";
		}

		return out;
	}
	
	public String getXML() 
	{
		if (!defined) return "";

		String out = "         <peak>\n";

		// Lower and upper are written as separate values, unlike the text and HTML forms, which
		// join them with " - ".
		if (propuv_lmaxPointDefined) {out += "            <value id=\"lmaxpoint\">"+propuv_lmaxPoint+"</value>\n";}
		if (propuv_lmaxLowerDefined) {out += "            <value id=\"lmaxlower\">"+propuv_lmaxLower+"</value>\n";}
		if (propuv_lmaxUpperDefined) {out += "            <value id=\"lmaxupper\">"+propuv_lmaxUpper+"</value>\n";}
		if (propuv_PeakTypeDefined) {out += "            <value id=\"peaktype\">"+propuv_PeakType+"</value>\n";}
		if (propuv_eDefined) {out += "            <value id=\"e\">"+propuv_e+"</value>\n";}
		if (propuv_logEDefined) {out += "            <value id=\"logE\">"+propuv_logE+"</value>\n";}

		out += "         </peak>\n";

		return out;

	}
	
	public boolean isSet()
	{
		return defined;
	}
	
	
	
	
	
	/**
	 * Order matters because each matcher deletes its match before the next runs. The point pattern
	 * refuses a number followed by a dash, so a range falls through to lower. Lower only looks
	 * ahead at the dash and leaves it in place, so upper's anchored dash can match. For example,
	 * "250-270 nm" gives lower 250 and upper 270.
	 */
	private void breakUp(String data)
	{
		data = matchuv_lmaxPoint(data);
		data = matchuv_lmaxLower(data);
		data = matchuv_lmaxUpper(data);
		data = matchuv_PeakType(data);
		data = matchuv_e(data);
		data = matchuv_logE(data);
		
	}
	
	public void setNextPeak(UVPeakData thePeak)
	{
	  nextPeak = thePeak;
	}
	
	public UVPeakData getNextPeak() {
	  return nextPeak;
	}
	
	private String matchuv_lmaxPoint(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Tabs in the pattern are layout that IGNORE_SPACES drops. The pattern is anchored at the
		// start. Its lookahead rejects a following dash or '?', also after spaces, or a decimal tail,
		// which leaves a range for the lower and upper matchers.
		re = new Pattern("\t\t\t^\\s*(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*(?!\\s*[\u2013\\-\\?]|\\.\\d)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_lmaxPoint = m.group(1);
			// Removes the first occurrence of the matched text. For this start-anchored pattern,
			// that is the match itself.
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_lmaxPoint = "";

		propuv_lmaxPointDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_lmaxPoint == "") propuv_lmaxPointDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_lmaxPoint == null)
		{
			propuv_lmaxPointDefined = false;
			propuv_lmaxPoint = "";
		}

		return data;
	}
	
	public boolean isuv_lmaxPointDefined()
	{
		return propuv_lmaxPointDefined;
	}
	
	public String getuv_lmaxPoint()
	{
		return propuv_lmaxPoint;
	}
	
	private String matchuv_lmaxLower(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		re = new Pattern("\t\t\t^\\s*(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*(?=[\u2013\\-\\?])\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_lmaxLower = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_lmaxLower = "";

		propuv_lmaxLowerDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_lmaxLower == "") propuv_lmaxLowerDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_lmaxLower == null)
		{
			propuv_lmaxLowerDefined = false;
			propuv_lmaxLower = "";
		}

		return data;
	}
	
	public boolean isuv_lmaxLowerDefined()
	{
		return propuv_lmaxLowerDefined;
	}
	
	public String getuv_lmaxLower()
	{
		return propuv_lmaxLower;
	}
	
	private String matchuv_lmaxUpper(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		re = new Pattern("\t\t\t^\\s*[\u2013\\-\\?]\\s*(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_lmaxUpper = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_lmaxUpper = "";

		propuv_lmaxUpperDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_lmaxUpper == "") propuv_lmaxUpperDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_lmaxUpper == null)
		{
			propuv_lmaxUpperDefined = false;
			propuv_lmaxUpper = "";
		}

		return data;
	}
	
	public boolean isuv_lmaxUpperDefined()
	{
		return propuv_lmaxUpperDefined;
	}
	
	public String getuv_lmaxUpper()
	{
		return propuv_lmaxUpper;
	}
	
	private String matchuv_PeakType(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Unanchored, so it finds "inf..." or "sh" as a whole word anywhere. A trailing dot is
		// removed but not stored, so "sh." yields "sh".
		re = new Pattern("\\b((?:inf\\w*|sh))\\b\\.?", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_PeakType = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_PeakType = "";

		propuv_PeakTypeDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_PeakType == "") propuv_PeakTypeDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_PeakType == null)
		{
			propuv_PeakTypeDefined = false;
			propuv_PeakType = "";
		}

		return data;
	}
	
	public boolean isuv_PeakTypeDefined()
	{
		return propuv_PeakTypeDefined;
	}
	
	public String getuv_PeakType()
	{
		return propuv_PeakType;
	}
	
	private String matchuv_e(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Takes one or two digits, an optional space, then three digits after an opening
		// parenthesis, e.g. "(23 500" gives "23 500". Group 0 starts at the parenthesis, so
		// removing it also removes that '('. The logE matcher then needs another '(' further on.
		re = new Pattern("\\([^\\)]*?(?![\u2013\\-\\?])(\\d{1,2}\\s?\\d{3})", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_e = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_e = "";

		propuv_eDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_e == "") propuv_eDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_e == null)
		{
			propuv_eDefined = false;
			propuv_e = "";
		}

		return data;
	}
	
	public boolean isuv_eDefined()
	{
		return propuv_eDefined;
	}
	
	public String getuv_e()
	{
		return propuv_e;
	}
	
	private String matchuv_logE(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Needs a decimal number after an opening parenthesis, e.g. "(4.37)" gives "4.37". Runs
		// after the e matcher, which may already have taken the bracket.
		re = new Pattern("\\([^\\)]*?(\\d+\\.\\d+)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propuv_logE = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propuv_logE = "";

		propuv_logEDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propuv_logE == "") propuv_logEDefined = false;

		//if the appended string is null then make sure its empty
		if (propuv_logE == null)
		{
			propuv_logEDefined = false;
			propuv_logE = "";
		}

		return data;
	}
	
	public boolean isuv_logEDefined()
	{
		return propuv_logEDefined;
	}
	
	public String getuv_logE()
	{
		return propuv_logE;
	}

  public float getX() {
    // Prefers the single wavelength. Otherwise it returns the midpoint of the range, e.g. 250 and
    // 270 give 260, and 0 when neither is set. A captured leading '?' or en dash makes
    // Float.valueOf throw NumberFormatException.
    if(isuv_lmaxPointDefined()) return Float.valueOf(getuv_lmaxPoint());
    else if(isuv_lmaxUpperDefined() & isuv_lmaxLowerDefined())return (Float.valueOf(getuv_lmaxLower())+Float.valueOf(getuv_lmaxUpper()))/2;
    else return 0;
  }

  public float getHeight() {
  // Defaults to 4 when neither e nor log e was parsed. When both are parsed, e wins.
  float height=4;
    if(isuv_eDefined()){
        String uve = getuv_e();
//        allow spaces e.g. "23 500"
        Pattern re = new Pattern("(\\d+)\\s+(\\d+)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        Matcher m = re.matcher(uve);
        // Joins the digit groups, so "23 500" becomes "23500" and parses to 23500.0.
        if(m.find())uve = m.group(1)+m.group(2);
        height= Float.valueOf(uve);
    }
    else if(isuv_logEDefined()) height = Float.valueOf(getuv_logE());
    return height;
  }

  public float getWidth() {
    return 50; 
  }

  public int getType() {
    return 2;
  }

  /**
   * Empty string when no peak type was found.
   */
  public String getAnnotation() {
    return getuv_PeakType();
  }

}
