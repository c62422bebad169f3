/*
 * Finds the first boiling-point phrase in a text with one regular expression, removes it from the
 * text, and splits the matched block into a single temperature, a lower and upper range, and a
 * pressure. Parse sets the shared state (defined, blockdata); breakUp then runs the match methods
 * in a fixed order, each storing a value and flag and removing what it matched from a shrinking
 * copy of the block. The getters and the plain, HTML and XML formatters read those fields
 * afterwards, and before any successful Parse the formatters produce empty output.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

public class BPData implements DataInterface {



/**
 * Set only by Parse; every formatter returns an empty string (or none of its lines) while this is
 * false.
 */
private boolean    defined            = false;
/**
 * The whole matched phrase, or empty after a Parse that found nothing.
 */
private String	   blockdata			= "";

/**
 * Text before the first digit, dash or question mark of the block, e.g. "bp " in "bp 135-137 °C";
 * no formatter prints it.
 */
private String propDeleteProlog = "";
private boolean	   propDeletePrologDefined	= false;

private String propbp_TempPoint = "";
private boolean	   propbp_TempPointDefined	= false;

private String propbp_TempLower = "";
private boolean	   propbp_TempLowerDefined	= false;

private String propbp_TempUpper = "";
private boolean	   propbp_TempUpperDefined	= false;

private String propbp_Pressure = "";
private boolean	   propbp_PressureDefined	= false;


/**
 * Returns the input with the first match cut out, or unchanged when nothing matches. The range
 * branch is tried before the single number, so "135-137" is kept whole rather than stopping at
 * 135. ".C" takes any one character before C, which lets any degree sign through. The pressure
 * group is optional, so "bp 80 °C" matches without it.
 */
public String Parse(String inputtext) {
    // case-insensitive, whitespace in the pattern is ignored
    Pattern re = new Pattern(
            "\\b b\\.?p\\.? " + //bp 
            "\\W+?" +  //bp - 135-137
	            "(" +  //start of m.group(1): temp range
					"[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" + 
					"\\s*[–\\-\\?]\\s*" + 
					"[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" + 
		         "|" + //start single point temp
				 	"[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
				 ")" + //end of type of Temp
	            "\\s*.C" + //degrees_C
            "(" + "\\W+?"  + //separator before the pressure
            "(?:at\\W+?)?" + //(optional 'at')
            "(" + //start of pressure
			 "(?:" + //start of pressure number
				"[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" + //plain number
			"|" + //or number in "x 10-n" form
				"\\d+ " + //pressure number
				"\\s*[x×]\\s*" +
				" 10[–\\-\\?] \\d+" +
				"" +
			")" + //end of pressure number
			"\\s* (?: mmHg|Torr|mbar )" +  //pressure_units
			")" +  //end of pressure
			"" +
            ")?" + //pressure part is optional
            "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

    Matcher m = re.matcher(inputtext);
    // Only the first occurrence is used; any later boiling point stays in the returned text.
    defined = m.find();
    if(defined) {
        blockdata = m.group(0);
        int startloc = inputtext.indexOf(blockdata);
        inputtext = inputtext.substring(0,startloc) + inputtext.substring(startloc+blockdata.length(),inputtext.length());
        // The property fields are refilled only here, so after a failed Parse their getters still
        // return values from the previous successful one.
        breakUp(blockdata);
    } else blockdata = "";

    return inputtext;
}

public String getBlock() {
    return blockdata;
}

public Color getColor() {
    // Fixed orange, the same for every instance.
    return new Color(255,128,0);
}

public String getSummary() {
    return "Boiling Point";
}

public String getDetails() {
    String returnval = "";
    if(defined) {
    	returnval += "Boiling Point:\n";
        // The range line is guarded by the lower flag only; the upper value is printed alongside
        // it unchecked.
        if(propbp_TempLowerDefined)returnval+="   Range: "+propbp_TempLower+" - "+propbp_TempUpper+" °C\n";
        if(propbp_TempPointDefined)returnval+="   Single point: "+propbp_TempPoint+" °C\n";
        if(propbp_PressureDefined)returnval+="   Pressure: "+propbp_Pressure+"\n";
        returnval+="\n";
    }

    return returnval;
}

public String getDetailsHTML() {
    if(!defined) return "";
    String returnval = "<h3>";
    // Anchor name matches the heading text, including its space.
    returnval += "<a name=\"Boiling Point\"></a>";
    returnval += "Boiling Point</h3>";
    returnval += "<ul>";
    if(propbp_TempLowerDefined)returnval+="<li><b>Range:</b> "+propbp_TempLower+" - "+propbp_TempUpper+" °C";
    if(propbp_TempPointDefined)returnval+="<li><b>Single point:</b> "+propbp_TempPoint+" °C";
    if(propbp_PressureDefined)returnval+="<li><b>Pressure:</b> "+propbp_Pressure+"";
    returnval += "</ul>";

    return returnval;
}

public String getXML() {
    if(!defined) return "";
    // Each value is guarded by its own flag here, so upper is written only when it was found.
    String returnval = "      <data class=\"bp\" type=\"property\">\n";
    if(propbp_TempPointDefined)returnval+="         <value id=\"temppoint\">"+propbp_TempPoint+"</value>\n";
    if(propbp_TempLowerDefined)returnval+="         <value id=\"templower\">"+propbp_TempLower+"</value>\n";
    if(propbp_TempUpperDefined)returnval+="         <value id=\"tempupper\">"+propbp_TempUpper+"</value>\n";
    if(propbp_PressureDefined)returnval+="         <value id=\"pressure\">"+propbp_Pressure+"</value>\n";
    returnval+="      </data>\n";
    return returnval;
}

public boolean isSet() {
    return defined;
}

/*
 * Breaks up the boiling point block into individual properties	
 */
private void breakUp(String data) {
	data = matchDeleteProlog(data);
	data = matchbp_TempPoint(data);
	data = matchbp_TempLower(data);
	data = matchbp_TempUpper(data);
	data = matchbp_Pressure(data);
}

private String matchDeleteProlog(String data) {
        boolean Match = false;
        // The star also matches zero characters, so this finds a match even when the block starts
        // with a digit; the captured value is then empty.
        Pattern NotAnything = new Pattern("^([^\\d–\\-\\?]*)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = NotAnything.matcher(data);
        Match = m.find();
        if(Match) {
            this.propDeleteProlog = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            // Cuts the matched text out so the next anchored pattern starts where this one ended;
            // the same splice is used by every match method.
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.propDeleteProlog = "";

        this.propDeletePrologDefined = Match;

        if(this.propDeleteProlog=="")this.propDeletePrologDefined = false;
        if(this.propDeleteProlog==null){this.propDeletePrologDefined = false;this.propDeleteProlog="";}
	  
        return data;
}

public boolean isDeletePrologDefined() {
	return this.propDeletePrologDefined ;
}

public String getDeleteProlog() {
	return this.propDeleteProlog ;
}

private String matchbp_TempPoint(String data) {
        boolean Match = false;
        // Anchored at the start; the negative lookahead fails when a dash or question mark
        // follows, so "135-137" leaves this field empty.
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			 ")" + //end of type of Temp
	            "\\s*(?!\\s*[–\\-\\?]|\\.\\d)" + //not followed by a range dash
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.propbp_TempPoint = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.propbp_TempPoint = "";

        this.propbp_TempPointDefined = Match;

        if(this.propbp_TempPoint=="")this.propbp_TempPointDefined = false;
        if(this.propbp_TempPoint==null){this.propbp_TempPointDefined = false;this.propbp_TempPoint="";}
	  
        return data;
}

public boolean isbp_TempPointDefined() {
	return this.propbp_TempPointDefined ;
}

public String getbp_TempPoint() {
    return this.propbp_TempPoint ;
}

private String matchbp_TempLower(String data) {
        boolean Match = false;
        // The lookahead checks for the dash without consuming it, so the dash is still there for
        // matchbp_TempUpper to anchor on.
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			 ")" + //end of type of Temp
	            "\\s*(?=[–\\-\\?])" + //followed by a range dash
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.propbp_TempLower = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.propbp_TempLower = "";

        this.propbp_TempLowerDefined = Match;

        if(this.propbp_TempLower=="")this.propbp_TempLowerDefined = false;
        if(this.propbp_TempLower==null){this.propbp_TempLowerDefined = false;this.propbp_TempLower="";}
	  
        return data;
}

public boolean isbp_TempLowerDefined() {
	return this.propbp_TempLowerDefined ;
}

public String getbp_TempLower() {
    return this.propbp_TempLower ;
}


private String matchbp_TempUpper(String data) {
        boolean Match = false;
        // Expects the data to begin with the dash left behind by the lower match; the optional
        // sign class lets an upper bound like "-2" in "-5 - -2" through.
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*[–\\-\\?]\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			")" +
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.propbp_TempUpper = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.propbp_TempUpper = "";

        this.propbp_TempUpperDefined = Match;

        if(this.propbp_TempUpper=="")this.propbp_TempUpperDefined = false;
        if(this.propbp_TempUpper==null){this.propbp_TempUpperDefined = false;this.propbp_TempUpper="";}
	  
        return data;
}

public boolean isbp_TempUpperDefined() {
	return this.propbp_TempUpperDefined ;
}

public String getbp_TempUpper() {
    return this.propbp_TempUpper ;
}



private String matchbp_Pressure(String data) {
        boolean Match = false;
        // Not anchored, unlike the temperature patterns, so it can skip the leftover degree sign
        // and "at". Accepts a plain number or the "2 x 10-3" form, then mmHg, Torr or mbar. For "2
        // x 10-3 mmHg" the plain branch takes "2" but finds no unit, so matching falls back to the
        // exponent branch.
        Pattern PressurePNUMBER = new Pattern("" +
                "(" +  //start of m.group(1)
			 "(?:" + //start of pressure number
				"[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" + //plain number
			"|" + //or number in "x 10-n" form
				"\\d+ " + //pressure number
				"\\s*[x×]\\s*" +
				" 10[–\\-\\?] \\d+" +
				"" +
			")" + //end of pressure number
			"\\s* (?: mmHg|Torr|mbar )" +  //pressure_units
			")" +  //end of pressure
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = PressurePNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.propbp_Pressure = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.propbp_Pressure = "";

        this.propbp_PressureDefined = Match;

        if(this.propbp_Pressure=="")this.propbp_PressureDefined = false;
        if(this.propbp_Pressure==null){this.propbp_PressureDefined = false;this.propbp_Pressure="";}
	  
        return data;
}

public boolean isbp_PressureDefined() {
	return this.propbp_PressureDefined ;
}

public String getbp_Pressure() {
    return this.propbp_Pressure ;
}

}
