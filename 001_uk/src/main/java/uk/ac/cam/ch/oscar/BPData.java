package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

public class BPData implements DataInterface {



/**
 * This is true only after the last call to Parse found a block.
 */
private boolean    defined            = false;
private String	   blockdata			= "";

private String proppDeleteP__DeleteProlog__NOTANYTHING = "";
private boolean	   proppDeleteP__DeleteProlog__NOTANYTHINGDefined	= false;

private String prop__bp_TempPoint__PNUMBER = "";
private boolean	   prop__bp_TempPoint__PNUMBERDefined	= false;

private String prop__bp_TempLower__PNUMBER = "";
private boolean	   prop__bp_TempLower__PNUMBERDefined	= false;

private String prop__bp_TempUpper__PNUMBER = "";
private boolean	   prop__bp_TempUpper__PNUMBERDefined	= false;

private String prop__bp_Pressure__PNUMBER = "";
private boolean	   prop__bp_Pressure__PNUMBERDefined	= false;


/**
 * Finds the first boiling point block in the text, stores it and splits it into its parts. Returns
 * the input with that block cut out, or the input unchanged when there is no match. Each call
 * overwrites defined and blockdata.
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
    defined = m.find();
    if(defined) {
        blockdata = m.group(0);
        // The matched block is removed so that the caller gets the text without it.
        int startloc = inputtext.indexOf(blockdata);
        inputtext = inputtext.substring(0,startloc) + inputtext.substring(startloc+blockdata.length(),inputtext.length());
        breakUp(blockdata);
    } else blockdata = "";

    return inputtext;
}

public String getBlock() {
    return blockdata;
}

public Color getColor() {
    Color returnval;
    returnval = new Color(255,128,0);

    return returnval;
}

public String getSummary() {
    String returnval = "Boiling Point";
	
    return returnval;
}

public String getDetails() {
    // Without a found block the result is the empty string.
    String returnval = "";
    if(defined) {
    	returnval += "Boiling Point:\n";
        // This line prints only when a lower bound was found. The upper bound is taken from a
        // separate match.
        if(prop__bp_TempLower__PNUMBERDefined)returnval+="   Range: "+prop__bp_TempLower__PNUMBER+" - "+prop__bp_TempUpper__PNUMBER+" °C\n";
        if(prop__bp_TempPoint__PNUMBERDefined)returnval+="   Single point: "+prop__bp_TempPoint__PNUMBER+" °C\n";
        if(prop__bp_Pressure__PNUMBERDefined)returnval+="   Pressure: "+prop__bp_Pressure__PNUMBER+"\n";
        returnval+="\n";
    }

    return returnval;
}

public String getDetailsHTML() {
    if(!defined) return "";
    String returnval = "<h3>";
    returnval += "<a name=\"Boiling Point\"></a>";
    returnval += "Boiling Point</h3>";
    returnval += "<ul>";
    if(prop__bp_TempLower__PNUMBERDefined)returnval+="<li><b>Range:</b> "+prop__bp_TempLower__PNUMBER+" - "+prop__bp_TempUpper__PNUMBER+" °C";
    if(prop__bp_TempPoint__PNUMBERDefined)returnval+="<li><b>Single point:</b> "+prop__bp_TempPoint__PNUMBER+" °C";
    if(prop__bp_Pressure__PNUMBERDefined)returnval+="<li><b>Pressure:</b> "+prop__bp_Pressure__PNUMBER+"";
    returnval += "</ul>";

    return returnval;
}

public String getXML() {
    // An empty string means no block was found. Otherwise each value element appears only when its
    // Defined flag is set.
    if(!defined) return "";
    String returnval = "      <data class=\"bp\" type=\"property\">\n";
    if(prop__bp_TempPoint__PNUMBERDefined)returnval+="         <value id=\"temppoint\">"+prop__bp_TempPoint__PNUMBER+"</value>\n";
    if(prop__bp_TempLower__PNUMBERDefined)returnval+="         <value id=\"templower\">"+prop__bp_TempLower__PNUMBER+"</value>\n";
    if(prop__bp_TempUpper__PNUMBERDefined)returnval+="         <value id=\"tempupper\">"+prop__bp_TempUpper__PNUMBER+"</value>\n";
    if(prop__bp_Pressure__PNUMBERDefined)returnval+="         <value id=\"pressure\">"+prop__bp_Pressure__PNUMBER+"</value>\n";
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
	// The order matters because each pattern after the first is anchored at the start of what the
	// previous step left. For "b.p. 135-137 °C" the prolog step strips "b.p. " and TempPoint
	// rejects "135" because a dash follows it. TempLower then takes "135", TempUpper takes "-137"
	// and keeps "137", and only " °C" is left.
	data = matchDeleteProlog(data);
	data = matchbp_TempPoint(data);
	data = matchbp_TempLower(data);
	data = matchbp_TempUpper(data);
	data = matchbp_Pressure(data);
}

private String matchDeleteProlog(String data) {
        boolean Match = false;
        // Takes everything before the first digit, dash or '?', so that the number-anchored
        // patterns that follow start on the first temperature. Text that already begins with a
        // digit gives an empty prolog, which leaves the flag false.
        Pattern NotAnything = new Pattern("^([^\\d–\\-\\?]*)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = NotAnything.matcher(data);
        Match = m.find();
        if(Match) {
            this.proppDeleteP__DeleteProlog__NOTANYTHING = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.proppDeleteP__DeleteProlog__NOTANYTHING = "";

        this.proppDeleteP__DeleteProlog__NOTANYTHINGDefined = Match;

        // An empty capture counts as not found, so each Defined flag is true only when its value
        // is non-empty.
        if(this.proppDeleteP__DeleteProlog__NOTANYTHING=="")this.proppDeleteP__DeleteProlog__NOTANYTHINGDefined = false;
        if(this.proppDeleteP__DeleteProlog__NOTANYTHING==null){this.proppDeleteP__DeleteProlog__NOTANYTHINGDefined = false;this.proppDeleteP__DeleteProlog__NOTANYTHING="";}
	  
        return data;
}

public boolean isDeletePrologDefined() {
	return this.proppDeleteP__DeleteProlog__NOTANYTHINGDefined ;
}

public String getDeleteProlog() {
	return this.proppDeleteP__DeleteProlog__NOTANYTHING ;
}

private String matchbp_TempPoint(String data) {
        boolean Match = false;
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			 ")" + //end of type of Temp
	            "\\s*(?!\\s*[–\\-\\?]|\\.\\d)" + //not followed by a range dash
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.prop__bp_TempPoint__PNUMBER = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.prop__bp_TempPoint__PNUMBER = "";

        this.prop__bp_TempPoint__PNUMBERDefined = Match;

        if(this.prop__bp_TempPoint__PNUMBER=="")this.prop__bp_TempPoint__PNUMBERDefined = false;
        if(this.prop__bp_TempPoint__PNUMBER==null){this.prop__bp_TempPoint__PNUMBERDefined = false;this.prop__bp_TempPoint__PNUMBER="";}
	  
        return data;
}

public boolean isbp_TempPointDefined() {
	return this.prop__bp_TempPoint__PNUMBERDefined ;
}

public String getbp_TempPoint() {
    return this.prop__bp_TempPoint__PNUMBER ;
}

private String matchbp_TempLower(String data) {
        boolean Match = false;
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			 ")" + //end of type of Temp
	            "\\s*(?=[–\\-\\?])" + //followed by a range dash
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.prop__bp_TempLower__PNUMBER = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.prop__bp_TempLower__PNUMBER = "";

        this.prop__bp_TempLower__PNUMBERDefined = Match;

        if(this.prop__bp_TempLower__PNUMBER=="")this.prop__bp_TempLower__PNUMBERDefined = false;
        if(this.prop__bp_TempLower__PNUMBER==null){this.prop__bp_TempLower__PNUMBERDefined = false;this.prop__bp_TempLower__PNUMBER="";}
	  
        return data;
}

public boolean isbp_TempLowerDefined() {
	return this.prop__bp_TempLower__PNUMBERDefined ;
}

public String getbp_TempLower() {
    return this.prop__bp_TempLower__PNUMBER ;
}


private String matchbp_TempUpper(String data) {
        boolean Match = false;
        Pattern TempPNUMBER = new Pattern("" +
                "^\\s*[–\\-\\?]\\s*(" +  //start of m.group(1)
				 "[+–\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)" +
			")" +
		   "", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);

        Matcher m = TempPNUMBER.matcher(data);
        Match = m.find();
        if(Match) {
            this.prop__bp_TempUpper__PNUMBER = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.prop__bp_TempUpper__PNUMBER = "";

        this.prop__bp_TempUpper__PNUMBERDefined = Match;

        if(this.prop__bp_TempUpper__PNUMBER=="")this.prop__bp_TempUpper__PNUMBERDefined = false;
        if(this.prop__bp_TempUpper__PNUMBER==null){this.prop__bp_TempUpper__PNUMBERDefined = false;this.prop__bp_TempUpper__PNUMBER="";}
	  
        return data;
}

public boolean isbp_TempUpperDefined() {
	return this.prop__bp_TempUpper__PNUMBERDefined ;
}

public String getbp_TempUpper() {
    return this.prop__bp_TempUpper__PNUMBER ;
}



private String matchbp_Pressure(String data) {
        boolean Match = false;
        // Unlike the temperature patterns this one is not anchored, so the pressure may follow any
        // leftover text such as the degree unit.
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
            this.prop__bp_Pressure__PNUMBER = m.group(1);	           
            int startloc = data.indexOf(m.group(0));
            data = data.substring(0,startloc)+data.substring(startloc+m.group(0).length(),data.length());
        }else this.prop__bp_Pressure__PNUMBER = "";

        this.prop__bp_Pressure__PNUMBERDefined = Match;

        if(this.prop__bp_Pressure__PNUMBER=="")this.prop__bp_Pressure__PNUMBERDefined = false;
        if(this.prop__bp_Pressure__PNUMBER==null){this.prop__bp_Pressure__PNUMBERDefined = false;this.prop__bp_Pressure__PNUMBER="";}
	  
        return data;
}

public boolean isbp_PressureDefined() {
	return this.prop__bp_Pressure__PNUMBERDefined ;
}

public String getbp_Pressure() {
    return this.prop__bp_Pressure__PNUMBER ;
}

}
