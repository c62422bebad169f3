package uk.ac.cam.ch.oscar;

import jregex.Matcher;
import jregex.Pattern;

/**
 * Holds one 13C NMR peak parsed from a text fragment such as "77.0-76.5 (m, CH2)". Peaks chain
 * through nextPeak into a singly linked list, with null at the tail.
 */
public class CNMRPeakData implements DataPointInterface
{
	private boolean defined = false;
	private CNMRPeakData nextPeak;
	
	private String propcnmr_ShiftPoint = "";
	private boolean propcnmr_ShiftPointDefined = false;
	
	private String propcnmr_ShiftLower = "";
	private boolean propcnmr_ShiftLowerDefined = false;
	
	private String propcnmr_ShiftUpper = "";
	private boolean propcnmr_ShiftUpperDefined = false;
	
	private String propcnmr_SignalType = "";
	private boolean propcnmr_SignalTypeDefined = false;
	
	private String propcnmr_Comment = "";
	private boolean propcnmr_CommentDefined = false;
	
	public CNMRPeakData()
	{
		nextPeak = null;
	}
	
	
	
	/**
	 * Sets defined even when no field matched, as UVPeakData does.
	 */
	public void Parse(String inputtext)
	{
		breakUp(inputtext);
		defined = true;
	}
	
	
	/**
	 * Plain-text line, e.g. "   21.3 ppm (CH3) q, J 4 Hz\n". Returns an empty string before Parse.
	 */
	public String getDetails() 
	{
		String out = "";

		if (defined)
		{
			out += "   ";

			if (propcnmr_ShiftPointDefined) {out += ""+propcnmr_ShiftPoint+"";}
			out += "";
			if (propcnmr_ShiftLowerDefined) {out += ""+propcnmr_ShiftLower+" - " + propcnmr_ShiftUpper+"";}
			out += " ppm";
			if (propcnmr_SignalTypeDefined) {out += " (" + propcnmr_SignalType + ")";}
			out += "";
			if (propcnmr_CommentDefined) {out += " "+propcnmr_Comment+"";}
			out += "\n";
		}

		return out;
	}
	
	
	/**
	 * One row under CNMRData's header: shift, signal type, comment.
	 */
	public String getDetailsHTML()
	{
		String out = "";

		if (defined)
		{
			out += "<tr><td>";

			if (propcnmr_ShiftPointDefined) {out += ""+propcnmr_ShiftPoint+"";}
			out += "";
			if (propcnmr_ShiftLowerDefined) {out += ""+propcnmr_ShiftLower+" - " + propcnmr_ShiftUpper+"";}
			out += "</td><td>";
			if (propcnmr_SignalTypeDefined) {out += ""+propcnmr_SignalType+"";}
			out += "</td><td>";
			if (propcnmr_CommentDefined) {out += ""+propcnmr_Comment+"";}
			out += "</td></tr>";
		}

		return out;
	}
	
	public String getXML() 
	{
		if (!defined) return "";

		String out = "         <peak>\n";

		if (propcnmr_ShiftPointDefined) {out += "            <value id=\"shiftpoint\">"+propcnmr_ShiftPoint+"</value>\n";}
		if (propcnmr_ShiftLowerDefined) {out += "            <value id=\"shiftlower\">"+propcnmr_ShiftLower+"</value>\n";}
		if (propcnmr_ShiftUpperDefined) {out += "            <value id=\"shiftupper\">"+propcnmr_ShiftUpper+"</value>\n";}
		if (propcnmr_SignalTypeDefined) {out += "            <value id=\"signaltype\">"+propcnmr_SignalType+"</value>\n";}
		if (propcnmr_CommentDefined) {out += "            <value id=\"comment\">"+propcnmr_Comment+"</value>\n";}

		out += "         </peak>\n";

		return out;

	}
	
	public boolean isSet()
	{
		return defined;
	}
	
	
	
	
	
	/**
	 * Order matters because each matcher deletes its match before the next runs, as in
	 * UVPeakData: the shift first (point, or lower and upper of a range), then the signal type out
	 * of the bracket, then the comment from what is left in the bracket.
	 */
	private void breakUp(String data)
	{
		data = matchcnmr_ShiftPoint(data);
		data = matchcnmr_ShiftLower(data);
		data = matchcnmr_ShiftUpper(data);
		data = matchcnmr_SignalType(data);
		data = matchcnmr_Comment(data);
		
	}
	
	public void setNextPeak(CNMRPeakData thePeak)
	{
	  nextPeak = thePeak;
	}
	
	public CNMRPeakData getNextPeak() {
	  return nextPeak;
	}
	
	private String matchcnmr_ShiftPoint(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Anchored at the start, past an optional "about". As in UVPeakData, the lookahead refuses a
		// following dash, also after spaces, which leaves a range for the lower and upper matchers.
		re = new Pattern("\t\t\t^\\s*(?:about\\s+)?(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*(?!\\s*[\u2013\\-\\?]|\\.\\d)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propcnmr_ShiftPoint = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propcnmr_ShiftPoint = "";

		propcnmr_ShiftPointDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propcnmr_ShiftPoint == "") propcnmr_ShiftPointDefined = false;

		//if the appended string is null then make sure its empty
		if (propcnmr_ShiftPoint == null)
		{
			propcnmr_ShiftPointDefined = false;
			propcnmr_ShiftPoint = "";
		}

		return data;
	}
	
	public boolean iscnmr_ShiftPointDefined()
	{
		return propcnmr_ShiftPointDefined;
	}
	
	public String getcnmr_ShiftPoint()
	{
		return propcnmr_ShiftPoint;
	}
	
	private String matchcnmr_ShiftLower(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// Only looks ahead at the dash, so that the upper matcher finds it.
		re = new Pattern("\t\t\t^\\s*(?:about\\s+)?(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\s*(?=[\u2013\\-\\?])\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propcnmr_ShiftLower = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propcnmr_ShiftLower = "";

		propcnmr_ShiftLowerDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propcnmr_ShiftLower == "") propcnmr_ShiftLowerDefined = false;

		//if the appended string is null then make sure its empty
		if (propcnmr_ShiftLower == null)
		{
			propcnmr_ShiftLowerDefined = false;
			propcnmr_ShiftLower = "";
		}

		return data;
	}
	
	public boolean iscnmr_ShiftLowerDefined()
	{
		return propcnmr_ShiftLowerDefined;
	}
	
	public String getcnmr_ShiftLower()
	{
		return propcnmr_ShiftLower;
	}
	
	private String matchcnmr_ShiftUpper(String data)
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
			propcnmr_ShiftUpper = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propcnmr_ShiftUpper = "";

		propcnmr_ShiftUpperDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propcnmr_ShiftUpper == "") propcnmr_ShiftUpperDefined = false;

		//if the appended string is null then make sure its empty
		if (propcnmr_ShiftUpper == null)
		{
			propcnmr_ShiftUpperDefined = false;
			propcnmr_ShiftUpper = "";
		}

		return data;
	}
	
	public boolean iscnmr_ShiftUpperDefined()
	{
		return propcnmr_ShiftUpperDefined;
	}
	
	public String getcnmr_ShiftUpper()
	{
		return propcnmr_ShiftUpper;
	}
	
	private String matchcnmr_SignalType(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// C, CH, CH2 or CH3, in upper case, standing as a whole item of the bracket, so "C=O" and
		// "2 x CH" are left for the comment. The opening bracket or comma before it is cut out too.
		re = new Pattern("\t\t\t(?: (?<!\\w)[\\(\\[\\{] | [,;] ) \\s*((?-i:CH[23]?|C))\\s* (?=[,;\\)\\]\\}])\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propcnmr_SignalType = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propcnmr_SignalType = "";

		propcnmr_SignalTypeDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propcnmr_SignalType == "") propcnmr_SignalTypeDefined = false;

		//if the appended string is null then make sure its empty
		if (propcnmr_SignalType == null)
		{
			propcnmr_SignalTypeDefined = false;
			propcnmr_SignalType = "";
		}

		return data;
	}
	
	public boolean iscnmr_SignalTypeDefined()
	{
		return propcnmr_SignalTypeDefined;
	}
	
	public String getcnmr_SignalType()
	{
		return propcnmr_SignalType;
	}
	
	private String matchcnmr_Comment(String data)
	{
		boolean found = false;
		Pattern re = null;
		Matcher m = null;
		int i = 0;
		// What is left in the bracket, trimmed of separators, e.g. "q, J 4 Hz".
		re = new Pattern("\t\t\t[\\(\\[\\{,;] [\\s,;]* ([^\\s,;\\)\\]\\}] .*?) [\\s,;]* [\\)\\]\\}] [\\s\\*]* $\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
		m = re.matcher(data);

		found = m.find();
		if (found)
		{
			propcnmr_Comment = m.group(1);
			i = data.indexOf(m.group(0));

			data = data.substring(0, i)+data.substring(i+m.group(0).length(),data.length());
		}
		else
			propcnmr_Comment = "";

		propcnmr_CommentDefined = found;

		//if no match then make sure its currently empty so its easier to check in the future
		if (propcnmr_Comment == "") propcnmr_CommentDefined = false;

		//if the appended string is null then make sure its empty
		if (propcnmr_Comment == null)
		{
			propcnmr_CommentDefined = false;
			propcnmr_Comment = "";
		}

		return data;
	}
	
	public boolean iscnmr_CommentDefined()
	{
		return propcnmr_CommentDefined;
	}
	
	public String getcnmr_Comment()
	{
		return propcnmr_Comment;
	}
	
  /**
   * The shift, or the midpoint of a range, and 0 when neither is set.
   */
  public float getX() {
    if(iscnmr_ShiftPointDefined()) return Float.valueOf(getcnmr_ShiftPoint());
    else if(iscnmr_ShiftUpperDefined() & iscnmr_ShiftLowerDefined())return (Float.valueOf(getcnmr_ShiftLower())+Float.valueOf(getcnmr_ShiftUpper()))/2;
    else return 0;
  }

  public float getHeight() {
    return 1;
  }

  public float getWidth() {
    return 1;
  }

  public int getType() {
    return 1;
  }

  /**
   * Empty string when no signal type was found.
   */
  public String getAnnotation() {
    return getcnmr_SignalType();
  }

}
