/*
 * Finds the first high-resolution mass-spec block in a piece of text, cuts it out, and splits it
 * into four values: a molecular formula, an ion such as M+Na, a required (calculated) mass and a
 * found mass. Parse runs one large jregex pattern over the text, stores the whole match, removes
 * it from the text and hands it to breakUp. breakUp runs four smaller patterns in a fixed order,
 * and each one removes its own match before the next one looks. The getters and the plain-text,
 * HTML and XML output methods only read the fields that Parse and breakUp set. Until Parse has
 * found a block, isSet is false and those three outputs are empty.
 */
package uk.ac.cam.ch.oscar;

import java.awt.Color;

import jregex.Matcher;
import jregex.Pattern;

/**
 * Holds the result of one Parse call. A later call overwrites the block and, when it finds one,
 * all four values and their flags.
 */
public class HRMSData
        implements DataInterface {
    /**
     * True when the last Parse call found a block. The three output methods check it before
     * reading anything else.
     */
    private boolean defined;
    /**
     * Exact text of the block from the last Parse, brackets and heading included, or "" when none
     * was found.
     */
    private String blockdata;
    /**
     * Each value below is paired with a Defined flag that is true only when its own pattern
     * matched inside the block. Once breakUp has run, a value whose flag is false holds "".
     */
    private String prophrms_Formula;
    private boolean prophrms_FormulaDefined;
    private String prophrms_Ion;
    private boolean prophrms_IonDefined;
    private String prophrms_Required;
    private boolean prophrms_RequiredDefined;
    private String prophrms_Found;
    private boolean prophrms_FoundDefined;

    /**
     * Starts empty, so isSet is false and every getter returns "" before any Parse call.
     */
    public HRMSData() {
        defined = false;
        blockdata = "";

        prophrms_Formula = "";
        prophrms_FormulaDefined = false;
        prophrms_Ion = "";
        prophrms_IonDefined = false;
        prophrms_Required = "";
        prophrms_RequiredDefined = false;
        prophrms_Found = "";
        prophrms_FoundDefined = false;
    }

    /**
     * Returns inputtext with the block removed, or unchanged when nothing matches. Only the first
     * match is taken, so a second block further on stays in the returned text.
     */
    public String Parse(String inputtext) {
        // The flags combine jregex ignore-case and ignore-spaces. That means the tabs and spaces in
        // the pattern only lay it out, and labels such as "Found", "HRMS" or "calcd" match in any
        // case. The (?x-i: ...) groups turn case-sensitivity back on for element symbols and for
        // the ion "M". A block needs two labelled numbers. Each label is either a found label
        // (Found, m/z, HRMS, exact mass) or a required label (requires, calcd, anal. calc). Each
        // number needs at least two digits on both sides of the point: "171.0779" qualifies,
        // "9.12" does not. An optional "HRMS"- or "m/z"-style heading and one bracket at either
        // end are taken in with the block.
        Pattern re = new Pattern("\t\t\t\t[\\(\\[]?\t\t\t\t\t\t\t(?:\t\t\t\t(?:\t(?x-i: [A-Z\u2013\\-\\?]* MS (?:[\u2013\\-\\?][A-Z]+)? )\t\t\t\t|\tm\\/z\t\t\t\t)\t\t\t\t\t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t*\t\t\t\t\\W*?\t\t\t)\t\t?\t\t\t\t( \t\t\t(?:\t\t\t\t(?: \t\t\t(?:\t\t\t\tFound (?: \\s+ m\\/z )?\t\t\t|\tm\\/z\t\t\t|\tHRMS\t\t\t|\texact \\s+ mass\t\t\t)\t\t | \t\t\t(?:\t\t\t\t(?: (?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t \\s+ )? require[sd]\t\t\t|\t(?: anal \\.? \\s+ )? calc (?: ulate )? d? \\.?\t\t\t)\t\t ) \t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t* \\W* (?: \\d\\d+\\.\\d\\d+ )\t\t\t)\t\t \\W* \t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t* \\W* \t\t\t(?:\t\t\t\t(?: \t\t\t(?:\t\t\t\tFound (?: \\s+ m\\/z )?\t\t\t|\tm\\/z\t\t\t|\tHRMS\t\t\t|\texact \\s+ mass\t\t\t)\t\t | \t\t\t(?:\t\t\t\t(?: (?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t \\s+ )? require[sd]\t\t\t|\t(?: anal \\.? \\s+ )? calc (?: ulate )? d? \\.?\t\t\t)\t\t ) \t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t* \\W* (?: \\d\\d+\\.\\d\\d+ )\t\t\t)\t\t )\t\t\t\t[\\)\\]]?\t\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        // The pattern above is compiled again on every Parse call, and so are the four patterns
        // used by breakUp's helpers.
        Matcher m = re.matcher(inputtext);

        // find scans from the start for the first place the pattern fits. Group 0 is the whole
        // block.
        defined = m.find();
        if (defined) {
            blockdata = m.group(0);
            // indexOf gives the first place this text occurs, which is at or before the match
            // position, so the cut is made at that first copy.
            int start = inputtext.indexOf(blockdata);
            // Joins the text before and after the block, so the characters on either side become
            // neighbours with nothing put between them.
            inputtext = inputtext.substring(0, start) + inputtext.substring(start + blockdata.length(), inputtext.length());
            // Example: in "HRMS: found 171.0779; C9H9NO3 requires 171.0770" the whole string is
            // one block. It has a found label and a number with at least two digits on each side
            // of the point, the formula between, then a required label and its number.
            breakUp(blockdata);
        } else {
            // Only the block is reset here. The four values and their flags keep whatever an
            // earlier successful call left; the output methods skip them because defined is now
            // false, while the public getters still return them.
            blockdata = "";
        }
        return inputtext;
    }

    /**
     * The block exactly as matched, or "" when none was found.
     */
    public String getBlock() {
        return blockdata;
    }

    /**
     * Same RGB value on every call, built as a new Color object each time.
     */
    public Color getColor() {
        return new Color(0, 128, 192);
    }

    /**
     * Fixed label, returned whether or not a block was found.
     */
    public String getSummary() {
        return "High-Res Mass Spec";
    }

    /**
     * Builds a heading and one indented line per defined value in the order formula, ion, found,
     * required, then a blank line. Returns "" when no block was found.
     */
    public String getDetails() {
        String out = "";
        if (defined) {
            out += "High-Res Mass Spec:\n";
            if (prophrms_FormulaDefined) {
                out += "   Formula: " + prophrms_Formula + "\n";
            }
            if (prophrms_IonDefined) {
                out += "   Ion: " + prophrms_Ion + "\n";
            }
            if (prophrms_FoundDefined) {
                out += "   Found: " + prophrms_Found + "\n";
            }
            if (prophrms_RequiredDefined) {
                out += "   Required: " + prophrms_Required + "\n";
            }
            out += "\n";
        }
        return out;
    }

    /**
     * Same content as getDetails, as an h3 heading with a named anchor and one list item per
     * defined value. Values are inserted as they were matched. Returns "" when no block was found.
     */
    public String getDetailsHTML() {
        if (!defined) {
            return "";
        }
        String out = "<h3>";
        out += "<a name=\"High-Res Mass Spec\"></a>";
        out += "High-Res Mass Spec</h3>";
        out += "<ul>";
        if (prophrms_FormulaDefined) {
            out += "<li><b>Formula:</b> " + prophrms_Formula + "";
        }
        if (prophrms_IonDefined) {
            out += "<li><b>Ion:</b> " + prophrms_Ion + "";
        }
        if (prophrms_FoundDefined) {
            out += "<li><b>Found:</b> " + prophrms_Found + "";
        }
        if (prophrms_RequiredDefined) {
            out += "<li><b>Required:</b> " + prophrms_Required + "";
        }
        out += "</ul>";
        return out;
    }

    /**
     * Writes one data element with a value child per defined value. The order here is formula,
     * ion, required, found, which differs from the two details methods.
     */
    public String getXML() {
        if (!defined) {
            return "";
        }
        String out = "      <data class=\"hrms\" type=\"property\">\n";
        if (prophrms_FormulaDefined) {
            out += "         <value id=\"formula\">" + prophrms_Formula + "</value>\n";
        }
        if (prophrms_IonDefined) {
            // Only the ion is escaped. Its pattern accepts any characters inside brackets, while
            // formula, required and found can hold only element symbols, digits, points, spaces
            // and a few other signs, none of them & or <.
            out += "         <value id=\"ion\">" + prophrms_Ion.replace("&", "&amp;").replace("<", "&lt;") + "</value>\n";
        }
        if (prophrms_RequiredDefined) {
            out += "         <value id=\"required\">" + prophrms_Required + "</value>\n";
        }
        if (prophrms_FoundDefined) {
            out += "         <value id=\"found\">" + prophrms_Found + "</value>\n";
        }
        out += "      </data>\n";
        return out;
    }

    /**
     * True after a Parse call that found a block.
     */
    public boolean isSet() {
        return defined;
    }

    /**
     * Order matters: each step returns data with its match removed, and the next step searches
     * only what is left. Continuing the example, the formula step takes C9H9NO3 and the ion step
     * finds no M at a word start. The required step takes "requires 171.0770" and keeps 171.0770,
     * then the found step takes "found 171.0779". The leftover text is dropped.
     */
    private void breakUp(String data) {
        data = matchhrms_Formula(data);
        data = matchhrms_Ion(data);
        data = matchhrms_Required(data);
        data = matchhrms_Found(data);
    }

    /**
     * Takes the first run of case-sensitive element symbols or listed abbreviations with optional
     * counts, optionally joined by dashes or =. It may be followed by a part after · or . such as
     * "·2H2O" and must end on a word boundary. The lookahead needs four word characters at the
     * start, so "C9H9NO3" qualifies and "CO2" followed by a space does not.
     */
    private String matchhrms_Formula(String data) {
        boolean found = false;
        Pattern re = new Pattern("(?=\\w{4,})(\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t)", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        Matcher m = re.matcher(data);

        found = m.find();
        if (found) {
            // The lookahead consumes nothing, so group 1 and group 0 hold the same text, and the
            // whole formula is cut from data.
            prophrms_Formula = m.group(1);
            int i = data.indexOf(m.group(0));
            data = data.substring(0, i) + data.substring(i + m.group(0).length(), data.length());
        } else {
            prophrms_Formula = "";
        }
        // A null group is replaced by "" with the flag cleared, so gethrms_Formula never returns
        // null.
        prophrms_FormulaDefined = found;
        if (prophrms_Formula == "") {
            prophrms_FormulaDefined = false;
        }
        if (prophrms_Formula == null) {
            prophrms_FormulaDefined = false;
            prophrms_Formula = "";
        }
        return data;
    }

    /**
     * Reflects the last block that was found, not the last Parse call.
     */
    public boolean ishrms_FormulaDefined() {
        return prophrms_FormulaDefined;
    }

    public String gethrms_Formula() {
        return prophrms_Formula;
    }

    /**
     * Matches an M at a word start, not after a dash and not the M of a standalone "MS". The M is
     * followed by optional plus signs or spaces, an optional dash, and one or more element symbols
     * with counts and optional bracketed groups nested up to three deep. A bare M with no symbol
     * after it is not taken. Example: in "[M+Na]+" group 1 is "M+Na", and the brackets and
     * trailing plus stay in data.
     */
    private String matchhrms_Ion(String data) {
        boolean found = false;
        Pattern re = new Pattern("\t\t\t\t\t(\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t)\t\t\t\t", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        Matcher m = re.matcher(data);

        found = m.find();
        if (found) {
            // Group 0 equals group 1 here because the pattern's whitespace is ignored, so the
            // removal below cuts exactly the ion.
            prophrms_Ion = m.group(1);
            int i = data.indexOf(m.group(0));
            data = data.substring(0, i) + data.substring(i + m.group(0).length(), data.length());
        } else {
            prophrms_Ion = "";
        }
        prophrms_IonDefined = found;
        if (prophrms_Ion == "") {
            prophrms_IonDefined = false;
        }
        if (prophrms_Ion == null) {
            prophrms_IonDefined = false;
            prophrms_Ion = "";
        }
        return data;
    }

    public boolean ishrms_IonDefined() {
        return prophrms_IonDefined;
    }

    public String gethrms_Ion() {
        return prophrms_Ion;
    }

    /**
     * The label is "requires" or "required", optionally after a formula, or a calc form such as
     * "calc", "calcd.", "calculated" or "anal. calcd". Between label and number the pattern skips
     * punctuation and any mix of ions, formulas, m/z, m/e, M, bracketed text and "for". Group 1
     * keeps only the number, but the label and everything up to the number are cut from data too.
     */
    private String matchhrms_Required(String data) {
        boolean found = false;
        Pattern re = new Pattern("\t\t\t(?:\t\t\t\t(?: (?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t \\s+ )? require[sd]\t\t\t|\t(?: anal \\.? \\s+ )? calc (?: ulate )? d? \\.?\t\t\t)\t\t \t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t* \\W* ((?: \\d\\d+\\.\\d\\d+ ))", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        Matcher m = re.matcher(data);

        found = m.find();
        if (found) {
            // Example: after the ion step has cut "M+Na", "calcd. for []+ 202.0475" still matches.
            // The label is "calcd.", "for" is skipped as a fragment and the leftover brackets and
            // plus as punctuation, then 202.0475 lands in group 1.
            prophrms_Required = m.group(1);
            int i = data.indexOf(m.group(0));
            data = data.substring(0, i) + data.substring(i + m.group(0).length(), data.length());
        } else {
            prophrms_Required = "";
        }
        prophrms_RequiredDefined = found;
        if (prophrms_Required == "") {
            prophrms_RequiredDefined = false;
        }
        if (prophrms_Required == null) {
            prophrms_RequiredDefined = false;
            prophrms_Required = "";
        }
        return data;
    }

    public boolean ishrms_RequiredDefined() {
        return prophrms_RequiredDefined;
    }

    public String gethrms_Required() {
        return prophrms_Required;
    }

    /**
     * Same shape as matchhrms_Required, with the labels "Found" (optionally "Found m/z"), "m/z",
     * "HRMS" or "exact mass", all matched in any case. It runs last, so the required label and
     * number are already gone from data. Example: "found 171.0779" gives 171.0779.
     */
    private String matchhrms_Found(String data) {
        boolean found = false;
        Pattern re = new Pattern("\t\t\t(?:\t\t\t\tFound (?: \\s+ m\\/z )?\t\t\t|\tm\\/z\t\t\t|\tHRMS\t\t\t|\texact \\s+ mass\t\t\t)\t\t \t\t\t(?:\t\t\t\t\\W*?\t\t\t\t(?:\t\t\t\t\\<\t\t\t(?<![\u2013\\-\\?])\t\t\t(?:\t(?x-i:M(?!S\\b))[\\s\\+]*\t\t\t\t[\u2013\\-\\?]? \\s*\t\t\t\t(?x-i:\t\t\t\t\t(?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D)\\d*\t\t\t\t\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t?\\d*\t\t\t\t)+\t\t\t)\t\t\t\t\t\t|\t(?=\\w{4,})\t\t\t\t\\b\t\t\t(?x-i: (?:Zr|Zn|Yb|Y|Xe|W|V|Uuu|Uut|Uus|Uuq|Uup|Uuo|Uuh|Uub|U|Tm|Tl|Ti|Th|Te|Tc|Tb|Ta|Sr|Sn|Sm|Si|Sg|Se|Sc|Sb|S|Ru|Rn|Rh|Rf|Re|Rb|Ra|Pu|Pt|Pr|Po|Pm|Pd|Pb|Pa|P|Os|O|Np|No|Ni|Ne|Nd|Nb|Na|N|Mt|Mo|Mn|Mg|Md|Lu|Lr|Li|La|Kr|K|Ir|In|I|Hs|Ho|Hg|Hf|He|H|Ge|Gd|Ga|Fr|Fm|Fe|F|Eu|Es|Er|Dy|Ds|Db|Cu|Cs|Cr|Co|Cm|Cl|Cf|Ce|Cd|Ca|C|Br|Bk|Bi|Bh|Be|Ba|B|Au|At|As|Ar|Am|Al|Ag|Ac|Me|Et|Pr|Ph|Bn|Bz|Bu|t-?Bu|n-?Bu|Ts|Ms|Tr|D) \\d* [\u2013\\-\\=]? )+\t\t\t(?: \\s* [\u00b7.] \\s*\t\t\t\t(?: \\d+ (?: \\/ \\d+)? \\s* )?\t\t\t\t(?x-i: [A-Z][a-z]?\\d* )+\t\t\t)?\t\t\t\\b\t\t (?: \\s* [\\+\u2013\\-\\?] )?\t\t\t\t|\tm\\/[ez]\t\t\t\t|\tM\t\t\t\t|\t\t\t\t(?:\t\t\t\t\\( (?: [^\\(\\)] | \\( (?: [^\\(\\)] | \\( [^\\(\\)]+ \\) )+ \\) )+ \\)\t\t\t)\t\t\t\t\t\t|\tfor\t\t\t\t)\t\t\t)\t\t* \\W* ((?: \\d\\d+\\.\\d\\d+ ))", Pattern.IGNORE_CASE | Pattern.IGNORE_SPACES);
        Matcher m = re.matcher(data);

        found = m.find();
        if (found) {
            // If a heading such as "HRMS" is followed by another word before the number, that
            // start fails and find moves on to a later label such as "found".
            prophrms_Found = m.group(1);
            int i = data.indexOf(m.group(0));
            data = data.substring(0, i) + data.substring(i + m.group(0).length(), data.length());
        } else {
            prophrms_Found = "";
        }
        prophrms_FoundDefined = found;
        if (prophrms_Found == "") {
            prophrms_FoundDefined = false;
        }
        if (prophrms_Found == null) {
            prophrms_FoundDefined = false;
            prophrms_Found = "";
        }
        return data;
    }

    public boolean ishrms_FoundDefined() {
        return prophrms_FoundDefined;
    }

    /**
     * The found mass as matched, or "" when its pattern did not match in the last block that was
     * found.
     */
    public String gethrms_Found() {
        return prophrms_Found;
    }
}
