/*
 * Finds an optical rotation entry in text: a bracketed symbol, an optional D and a number, then a
 * parenthesised group. Parse cuts the first such entry out of the input, keeps it in blockdata and
 * calls breakUp. breakUp runs four match methods in turn on a shrinking copy of the entry, and
 * each one removes what it took, giving temperature, rotation, concentration and solvent. The
 * renderers report the parts from the last successful Parse as text, HTML or XML and return an
 * empty string while none has been found.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

public class OptRotData implements DataInterface {
  private boolean defined = false;
  private String blockdata="";
  private String propoptrot_Temperature = "";
  private boolean propoptrot_TemperatureDefined = false;
  private String propoptrot_Rotation = "";
  private boolean propoptrot_RotationDefined = false;
  private String propoptrot_Concentration = "";
  private boolean propoptrot_ConcentrationDefined = false;
  private String propoptrot_Solvent = "";
  private boolean propoptrot_SolventDefined = false;

  public OptRotData() {
  }

  /**
   * Returns the input with the entry removed, or unchanged when there is none; the entry itself
   * goes to blockdata and breakUp.
   */
  public String Parse(final String inputtext) {
    String outputtext = inputtext;
    // Matches "[x]" with at most one character inside the brackets, an optional D and a digit. The
    // lazy .*? then runs to the first balanced group: parentheses nested up to three deep, or
    // square brackets or braces two deep. Spaces and tabs in the pattern are ignored under IGNORE_SPACES,
    // and the group must lie on the same line. "[α]D25 +12.5 (c 1.0, CHCl3)" is taken whole.
    final Pattern re = new Pattern("\\[.?\\]\\s*D?\\W*\\d.*? \t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t|\t\\[ (?: [^\\[\\]] | \\[ [^\\[\\]]+ \\] )+ \\]\t\t\t|\t\\{ (?: [^\\{\\}] | \\{ [^\\{\\}]+ \\} )+ \\}\t\t\t)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    final Matcher m = re.matcher(inputtext);
    defined = m.find();
    if (defined) {
      blockdata = m.group(0);
      // The start is located again with indexOf, which gives the first occurrence of the matched
      // text in the input.
      final int start = inputtext.indexOf(blockdata);
      outputtext = inputtext.substring(0, start) + inputtext.substring(start+blockdata.length(), inputtext.length());
      breakUp(blockdata);
    } else { 
      // breakUp is skipped here, so earlier part values and flags remain; only the renderers check
      // defined.
      blockdata="";
    }
    return (outputtext);

  }

  public String getBlock() {
    return (blockdata);
  }

  public Color getColor() {
    
    // A fixed colour, RGB (0,224,0), whatever was parsed.
    return (new Color(0,224,   0));
  }
  public String getSummary() {
    return "Optical Rotation";
  }
  /**
   * Plain-text form: a header line, then one indented line for each part found, in the order
   * temperature, rotation, concentration, solvent, ending with a blank line.
   */
  public String getDetails() {
    String out = "";
    if (defined) {
      out += "Optical Rotation:\n";
      
      if (propoptrot_TemperatureDefined)
        out += "   Temperature: " + propoptrot_Temperature + "\n";
      if (propoptrot_RotationDefined)
        out += "   Rotation: " + propoptrot_Rotation + "\n";
      if (propoptrot_ConcentrationDefined)
        out += "   Concentration: " + propoptrot_Concentration + "\n";
      if (propoptrot_SolventDefined)
        out += "   Solvent: " + propoptrot_Solvent + "\n";
      out+= "\n";
    }
    return out;
  }
  public String getDetailsHTML() {
    if (!defined)
      return "";
    String out = "<h3>";
    out += "<a name=\"Optical Rotation\"></a>"; 
    out += "Optical Rotation</h3>";
    out += "<ul>";
    if (propoptrot_TemperatureDefined)
      out += "<li><b>Temperature:</b> "+propoptrot_Temperature+"";
    if (propoptrot_RotationDefined)
      out += "<li><b>Rotation:</b> "+propoptrot_Rotation+"";
    if (propoptrot_ConcentrationDefined)
      out += "<li><b>Concentration:</b> "+propoptrot_Concentration+"";
    if (propoptrot_SolventDefined)
      out += "<li><b>Solvent:</b> "+propoptrot_Solvent+"";
      
    out += "</ul>";
    return out;
  }
  public String getXML() {
    if (!defined)
      return "";
    // XML form: a data element of class optrot with one value element for each part found.
    String out = "      <data class=\"optrot\" type=\"property\">\n";
    if (propoptrot_TemperatureDefined)
      out+="         <value id=\"temperature\">" + propoptrot_Temperature + "</value>\n";
    if (propoptrot_RotationDefined)
      out+="         <value id=\"rotation\">" + propoptrot_Rotation + "</value>\n";
    if (propoptrot_ConcentrationDefined)
      out+="         <value id=\"concentration\">" + propoptrot_Concentration + "</value>\n";
    if (propoptrot_SolventDefined)
      out+="         <value id=\"solvent\">" + propoptrot_Solvent + "</value>\n";
    
    out += "      </data>\n";
    return out;
  }
  public boolean isSet() {
    return (defined);
  }
  
  /**
   * The order matters. Rotation and concentration must run before solvent, because rotation looks
   * ahead for a "(" and concentration looks behind for one, and the solvent step removes the whole
   * parenthesised group. Worked through, "[α]D25 +12.5 (c 1.0, CHCl3)" gives temperature 25,
   * rotation +12.5, concentration 1.0 and solvent CHCl3.
   */
  private void breakUp (String data) {
    data = matchoptrot_Temperature(data);
    data = matchoptrot_Rotation(data);
    data = matchoptrot_Concentration(data);
    data = matchoptrot_Solvent(data);
    
  }
  private String matchoptrot_Temperature(String data) {
    boolean found = false;
    // The digits must sit right after a D or right before one, so "[α]D25" and "[α]25D" both give
    // 25, while "[α]25" with no D gives no temperature. IGNORE_CASE lets a lowercase d count, and
    // the whole "[α]D25" is removed.
    final Pattern re = new Pattern("\\[.?\\]\\s*D?((?<=D)\\d+|\\d+(?=D))D?", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propoptrot_Temperature = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propoptrot_Temperature = "";  
    }
    propoptrot_TemperatureDefined = found;
    if (propoptrot_Temperature=="") propoptrot_TemperatureDefined = false;
    if (propoptrot_Temperature==null) {propoptrot_TemperatureDefined = false; propoptrot_Temperature="";}
    return data;
  }
  public boolean isoptrot_TemperatureDefined() {
    return propoptrot_TemperatureDefined;
  }
  public String getoptrot_Temperature() {
    return propoptrot_Temperature;
  }
  private String matchoptrot_Rotation(String data) {
    boolean found = false;
    // An optional sign (plus, hyphen, en dash or ?), a number with optional decimals, then only
    // non-word characters up to a "(". From " +12.5 (c 1.0, CHCl3)" it stores "+12.5" and removes
    // "+12.5 ", leaving the parenthesis for the later steps.
    final Pattern re = new Pattern("(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)\\W*?(?=\\()", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propoptrot_Rotation = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propoptrot_Rotation = "";  
    }
    propoptrot_RotationDefined = found;
    if (propoptrot_Rotation=="") propoptrot_RotationDefined = false;
    if (propoptrot_Rotation==null) {propoptrot_RotationDefined = false; propoptrot_Rotation="";}
    return data;
  }
  public boolean isoptrot_RotationDefined() {
    return propoptrot_RotationDefined;
  }
  public String getoptrot_Rotation() {
    return propoptrot_Rotation;
  }
  private String matchoptrot_Concentration(String data) {
    boolean found = false;
    // A c directly after "(", allowing spaces, then a number. From " (c 1.0, CHCl3)" it stores
    // "1.0" and removes only "c 1.0", giving " (, CHCl3)"; the lookbehind keeps the "(" for the
    // solvent step.
    final Pattern re = new Pattern("(?<=\\()\\s*c\\W*(\t\t\t[+\u2013\\-\\?]?\\<\\d+(?:\\.\\d+)?(?!\\d)\t\t)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propoptrot_Concentration = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propoptrot_Concentration = "";  
    }
    propoptrot_ConcentrationDefined = found;
    if (propoptrot_Concentration=="") propoptrot_ConcentrationDefined = false;
    if (propoptrot_Concentration==null) {propoptrot_ConcentrationDefined = false; propoptrot_Concentration="";}
    return data;
  }
  public boolean isoptrot_ConcentrationDefined() {
    return propoptrot_ConcentrationDefined;
  }
  public String getoptrot_Concentration() {
    return propoptrot_Concentration;
  }
  private String matchoptrot_Solvent(String data) {
    boolean found = false;
    // The lazy prefix picks whichever listed solvent starts earliest inside a parenthesis, so
    // "(MeOH/H2O)" gives "MeOH". Matching ignores case and the stored value keeps the text's own
    // casing. Everything from the "(" up to the next ")" after the solvent is removed.
    final Pattern re = new Pattern("\\(.*?((?:CCl4|CHCl3|chloroform|DMF|Et2O|EtOH|DMSO|CH2Cl2|C6H6|AcOH|H2O|MeOH|methanol|C2H5OH|Pyridine)).*?\\)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propoptrot_Solvent = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propoptrot_Solvent = "";  
    }
    propoptrot_SolventDefined = found;
    if (propoptrot_Solvent=="") propoptrot_SolventDefined = false;
    if (propoptrot_Solvent==null) {propoptrot_SolventDefined = false; propoptrot_Solvent="";}
    return data;
  }
  public boolean isoptrot_SolventDefined() {
    return propoptrot_SolventDefined;
  }
  public String getoptrot_Solvent() {
    return propoptrot_Solvent;
  }
  
}
