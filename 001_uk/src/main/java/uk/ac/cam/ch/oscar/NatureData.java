/*
 * Finds a description of a substance's appearance in text and splits it into a colour, a state
 * such as solid or oil, and an optional modifier. Parse finds the phrase that is the last one on
 * the first line holding one, cuts it out of the input and returns the rest. It then hands the
 * phrase to breakUp, which runs four match methods in a fixed order; each stores its part with a
 * flag and passes on the phrase with that part removed. The three renderers report the parts
 * stored by the last successful Parse as plain text, HTML or XML, and return empty output while
 * the last Parse found nothing.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

public class NatureData implements DataInterface {
  /**
   * Result of the most recent Parse; getDetails, getDetailsHTML and getXML all return an empty
   * string while it is false.
   */
  private boolean defined = false;
  /**
   * Text of the matched phrase, or empty when the last Parse found none.
   */
  private String blockdata="";
  /**
   * Each part has a text and a Defined flag, both written by its match method: the flag is true
   * when that part was found, and otherwise the text is empty.
   */
  private String propnature_Colour = "";
  private boolean propnature_ColourDefined = false;
  private String propnature_StateModifier = "";
  private boolean propnature_StateModifierDefined = false;
  private String propnature_SolidState = "";
  private boolean propnature_SolidStateDefined = false;
  private String propnature_NonSolidState = "";
  private boolean propnature_NonSolidStateDefined = false;

  public NatureData() {
  }

  /**
   * Returns the input with the matched phrase cut out, or the input unchanged when nothing
   * matches. The phrase itself stays in blockdata and is broken into parts, and the patterns are
   * compiled anew on every call.
   */
  public String Parse(final String inputtext) {
    String outputtext = inputtext;
    // The flags are jregex IGNORE_CASE plus IGNORE_SPACES. The tabs and spaces that lay out the
    // pattern are therefore not matched, and a real space must be written as \s, as in
    // "crystalline\ssolid". A phrase is an optional modifier, then a colour followed by a state, a
    // colour alone, or a state alone. The trailing (?!.* ...) repeats the whole phrase, so a match
    // is kept only if no later phrase follows it. Since DOTALL is off, the last phrase on a line
    // wins. In "a white solid, later a pale yellow oil" the block is "pale yellow oil".
    final Pattern re = new Pattern("\t\t\t(?:\t\t\t\t(?: \\b(?:sticky|oily|amorphous|granular|small|flocculent|fine|very|viscous|semi|crude|hygroscopic|heavy|powdery|fluffy|volatile)\\W+ )?\t\t\t\t(?:\t\t\t\t\t\t\t\t(\t\\<\t\t\t\t(?: (?:off|deep|light|brilliant|dark) [\\/\\s\u2013\\-\\?]+ )?\t\t\t\t(?: (?:pale|emerald|creamy|canary|lemon|brick|bright|clear|cream|pink|white|colou?rless|yellow|(?<!infra-)red|blue|green|brown|straw|buff|grey|gray|purple|black|beige|violet|orange|golden|colou?red|tan) (?:\\w*ish)? \\b [\\/\u2013\\-\\?\\s]*? )+\t\t\t\t\\>\t\t\t)\t\t\\W+\t\t\t\t\t(?: \\b(?:sticky|oily|amorphous|granular|small|flocculent|fine|very|viscous|semi|crude|hygroscopic|heavy|powdery|fluffy|volatile)\\W+ )?\t\t\t\t\t\t\t\t(\t\t\t\t\\b(?:glass|crystal(?!\\s+data)|(?:micro)?crystals|needles|tar|powder|wax|prisms|(?<!the\\s)solid|crystalline\\ssolid|plates|rods|platelets|cubes)\\b\t\t\t|\t\\b(?:syrupy?|foamy?|oil|liquid(?!\\s+film)|resin|gum)\\b\t\t\t)\t\t\t\t\t\t|\t\t\t\t(\t\\<\t\t\t\t(?: (?:off|deep|light|brilliant|dark) [\\/\\s\u2013\\-\\?]+ )?\t\t\t\t(?: (?:pale|emerald|creamy|canary|lemon|brick|bright|clear|cream|pink|white|colou?rless|yellow|(?<!infra-)red|blue|green|brown|straw|buff|grey|gray|purple|black|beige|violet|orange|golden|colou?red|tan) (?:\\w*ish)? \\b [\\/\u2013\\-\\?\\s]*? )+\t\t\t\t\\>\t\t\t)\t\t\t\t\t\t|\t\t\t\t(\t\t\t\t\\b(?:glass|crystal(?!\\s+data)|(?:micro)?crystals|needles|tar|powder|wax|prisms|(?<!the\\s)solid|crystalline\\ssolid|plates|rods|platelets|cubes)\\b\t\t\t|\t\\b(?:syrupy?|foamy?|oil|liquid(?!\\s+film)|resin|gum)\\b\t\t\t)\t\t\t\t\t\t)\t\t\t)\t\t(?!.*\t\t\t(?:\t\t\t\t(?: \\b(?:sticky|oily|amorphous|granular|small|flocculent|fine|very|viscous|semi|crude|hygroscopic|heavy|powdery|fluffy|volatile)\\W+ )?\t\t\t\t(?:\t\t\t\t\t\t\t\t(\t\\<\t\t\t\t(?: (?:off|deep|light|brilliant|dark) [\\/\\s\u2013\\-\\?]+ )?\t\t\t\t(?: (?:pale|emerald|creamy|canary|lemon|brick|bright|clear|cream|pink|white|colou?rless|yellow|(?<!infra-)red|blue|green|brown|straw|buff|grey|gray|purple|black|beige|violet|orange|golden|colou?red|tan) (?:\\w*ish)? \\b [\\/\u2013\\-\\?\\s]*? )+\t\t\t\t\\>\t\t\t)\t\t\\W+\t\t\t\t\t(?: \\b(?:sticky|oily|amorphous|granular|small|flocculent|fine|very|viscous|semi|crude|hygroscopic|heavy|powdery|fluffy|volatile)\\W+ )?\t\t\t\t\t\t\t\t(\t\t\t\t\\b(?:glass|crystal(?!\\s+data)|(?:micro)?crystals|needles|tar|powder|wax|prisms|(?<!the\\s)solid|crystalline\\ssolid|plates|rods|platelets|cubes)\\b\t\t\t|\t\\b(?:syrupy?|foamy?|oil|liquid(?!\\s+film)|resin|gum)\\b\t\t\t)\t\t\t\t\t\t|\t\t\t\t(\t\\<\t\t\t\t(?: (?:off|deep|light|brilliant|dark) [\\/\\s\u2013\\-\\?]+ )?\t\t\t\t(?: (?:pale|emerald|creamy|canary|lemon|brick|bright|clear|cream|pink|white|colou?rless|yellow|(?<!infra-)red|blue|green|brown|straw|buff|grey|gray|purple|black|beige|violet|orange|golden|colou?red|tan) (?:\\w*ish)? \\b [\\/\u2013\\-\\?\\s]*? )+\t\t\t\t\\>\t\t\t)\t\t\t\t\t\t|\t\t\t\t(\t\t\t\t\\b(?:glass|crystal(?!\\s+data)|(?:micro)?crystals|needles|tar|powder|wax|prisms|(?<!the\\s)solid|crystalline\\ssolid|plates|rods|platelets|cubes)\\b\t\t\t|\t\\b(?:syrupy?|foamy?|oil|liquid(?!\\s+film)|resin|gum)\\b\t\t\t)\t\t\t\t\t\t)\t\t\t)\t\t)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    final Matcher m = re.matcher(inputtext);
    defined = m.find();
    if (defined) {
      blockdata = m.group(0);
      // The matched occurrence, the last phrase on its line, is the one removed from the input.
      final int start = m.start();
      // The text before the match is joined to the text after it, so "obtained as a white solid."
      // comes back as "obtained as a ." with the phrase gone and no marker left.
      outputtext = inputtext.substring(0, start) + inputtext.substring(start+blockdata.length(), inputtext.length());
      breakUp(blockdata);
    } else { 
      // breakUp is not run on this path, so the part values and flags keep whatever an earlier
      // successful call stored; only the renderers are gated by defined.
      blockdata="";
    }
    return (outputtext);

  }

  public String getBlock() {
    return (blockdata);
  }

  public Color getColor() {
    
    // A fixed colour of pure green, RGB (0,255,0), independent of what was parsed; OptRotData
    // returns a darker (0,224,0).
    return (new Color(0,255,   0));
  }
  public String getSummary() {
    return "Nature";
  }
  /**
   * Builds a "Nature:" header, then one indented "Label: value" line for each part found, and ends
   * with a blank line. Solid and non-solid states both print under the "State" label, so a block
   * holding both gives two State lines.
   */
  public String getDetails() {
    String out = "";
    if (defined) {
      out += "Nature:\n";
      
      if (propnature_ColourDefined)
        out += "   Colour: " + propnature_Colour + "\n";
      if (propnature_StateModifierDefined)
        out += "   Modifier: " + propnature_StateModifier + "\n";
      if (propnature_SolidStateDefined)
        out += "   State: " + propnature_SolidState + "\n";
      if (propnature_NonSolidStateDefined)
        out += "   State: " + propnature_NonSolidState + "\n";
      out+= "\n";
    }
    return out;
  }
  /**
   * Emits an h3 heading with an anchor named Nature, then a list with one item for each part
   * found, in the same order as the plain-text form.
   */
  public String getDetailsHTML() {
    if (!defined)
      return "";
    String out = "<h3>";
    out += "<a name=\"Nature\"></a>"; 
    out += "Nature</h3>";
    out += "<ul>";
    if (propnature_ColourDefined)
      out += "<li><b>Colour:</b> "+propnature_Colour+"";
    if (propnature_StateModifierDefined)
      out += "<li><b>Modifier:</b> "+propnature_StateModifier+"";
    if (propnature_SolidStateDefined)
      out += "<li><b>State:</b> "+propnature_SolidState+"";
    if (propnature_NonSolidStateDefined)
      out += "<li><b>State:</b> "+propnature_NonSolidState+"";
      
    out += "</ul>";
    return out;
  }
  /**
   * Emits a data element of class nature with one value element for each part found. The ids are
   * colour, statemodifier, solidstate and nonsolidstate.
   */
  public String getXML() {
    if (!defined)
      return "";
    String out = "      <data class=\"nature\" type=\"property\">\n";
    if (propnature_ColourDefined)
      out+="         <value id=\"colour\">" + propnature_Colour + "</value>\n";
    if (propnature_StateModifierDefined)
      out+="         <value id=\"statemodifier\">" + propnature_StateModifier + "</value>\n";
    if (propnature_SolidStateDefined)
      out+="         <value id=\"solidstate\">" + propnature_SolidState + "</value>\n";
    if (propnature_NonSolidStateDefined)
      out+="         <value id=\"nonsolidstate\">" + propnature_NonSolidState + "</value>\n";
    
    out += "      </data>\n";
    return out;
  }
  public boolean isSet() {
    return (defined);
  }
  
  /**
   * The order matters because each step removes its match before the next one looks. For "very
   * pale yellow solid" the colour step takes "pale yellow" and leaves "very  solid". The modifier
   * step then takes "very" and the solid step takes "solid", while the non-solid step finds
   * nothing and its flag ends false. The final remainder is discarded.
   */
  private void breakUp (String data) {
    data = matchnature_Colour(data);
    data = matchnature_StateModifier(data);
    data = matchnature_SolidState(data);
    data = matchnature_NonSolidState(data);
    
  }
  /**
   * Takes the first run of colour words, with an optional shade such as off or dark in front and
   * optional "ish" endings such as yellowish. The closing \> makes the pattern give back any
   * trailing separators, so in "pale yellow oil" the colour is "pale yellow" and " oil" remains.
   * The lookbehind keeps the "red" in "infra-red" from counting.
   */
  private String matchnature_Colour(String data) {
    boolean found = false;
    final Pattern re = new Pattern("\t\t\t(\t\\<\t\t\t\t(?: (?:off|deep|light|brilliant|dark) [\\/\\s\u2013\\-\\?]+ )?\t\t\t\t(?: (?:pale|emerald|creamy|canary|lemon|brick|bright|clear|cream|pink|white|colou?rless|yellow|(?<!infra-)red|blue|green|brown|straw|buff|grey|gray|purple|black|beige|violet|orange|golden|colou?red|tan) (?:\\w*ish)? \\b [\\/\u2013\\-\\?\\s]* )+\t\t\t\t\\>\t\t\t)\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propnature_Colour = m.group(1);
      // The text is cut at the first occurrence of the matched string, found with indexOf, rather
      // than at the position the matcher reported.
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propnature_Colour = "";  
    }
    propnature_ColourDefined = found;
    if (propnature_Colour=="") propnature_ColourDefined = false;
    if (propnature_Colour==null) {propnature_ColourDefined = false; propnature_Colour="";}
    return data;
  }
  public boolean isnature_ColourDefined() {
    return propnature_ColourDefined;
  }
  /**
   * Meaningful only after a Parse that found a block; check isnature_ColourDefined first, because
   * an empty string is also what an unset part holds.
   */
  public String getnature_Colour() {
    return propnature_Colour;
  }
  /**
   * Takes the first whole-word modifier; \< and \> stop a listed word from matching inside a
   * longer word.
   */
  private String matchnature_StateModifier(String data) {
    boolean found = false;
    final Pattern re = new Pattern("\\<((?:sticky|oily|amorphous|granular|small|flocculent|fine|very|viscous|semi|crude|hygroscopic|heavy|powdery|fluffy|volatile))\\>", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propnature_StateModifier = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propnature_StateModifier = "";  
    }
    propnature_StateModifierDefined = found;
    if (propnature_StateModifier=="") propnature_StateModifierDefined = false;
    if (propnature_StateModifier==null) {propnature_StateModifierDefined = false; propnature_StateModifier="";}
    return data;
  }
  public boolean isnature_StateModifierDefined() {
    return propnature_StateModifierDefined;
  }
  public String getnature_StateModifier() {
    return propnature_StateModifier;
  }
  /**
   * Takes the first whole-word solid state; the lookarounds reject "crystal data" and "the solid".
   * For "crystals" the "crystal" alternative fails at \> because an "s" follows, so the plural
   * alternative matches and "crystals" is stored.
   */
  private String matchnature_SolidState(String data) {
    boolean found = false;
    final Pattern re = new Pattern("\\<((?:glass|crystal(?!\\s+data)|(?:micro)?crystals|needles|tar|powder|wax|prisms|(?<!the\\s)solid|crystalline\\ssolid|plates|rods|platelets|cubes))\\>", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propnature_SolidState = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propnature_SolidState = "";  
    }
    propnature_SolidStateDefined = found;
    if (propnature_SolidState=="") propnature_SolidStateDefined = false;
    if (propnature_SolidState==null) {propnature_SolidStateDefined = false; propnature_SolidState="";}
    return data;
  }
  public boolean isnature_SolidStateDefined() {
    return propnature_SolidStateDefined;
  }
  public String getnature_SolidState() {
    return propnature_SolidState;
  }
  /**
   * Accepts syrup or syrupy, foam or foamy, oil, resin, gum, or liquid unless "film" follows it;
   * \> stops "oil" from matching inside "oily".
   */
  private String matchnature_NonSolidState(String data) {
    boolean found = false;
    final Pattern re = new Pattern("\\<((?:syrupy?|foamy?|oil|liquid(?!\\s+film)|resin|gum))\\>", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
    Matcher m = re.matcher(data);
    found = m.find();
    if (found) {
      propnature_NonSolidState = m.group(1);
      final int index = data.indexOf(m.group(0));
      data = data.substring(0, index)+ data.substring(index+m.group(0).length(), data.length());
    } else {
      propnature_NonSolidState = "";  
    }
    propnature_NonSolidStateDefined = found;
    if (propnature_NonSolidState=="") propnature_NonSolidStateDefined = false;
    if (propnature_NonSolidState==null) {propnature_NonSolidStateDefined = false; propnature_NonSolidState="";}
    return data;
  }
  public boolean isnature_NonSolidStateDefined() {
    return propnature_NonSolidStateDefined;
  }
  public String getnature_NonSolidState() {
    return propnature_NonSolidState;
  }
  
}
