/*
 * Two parallel lookup arrays map an atomic number to an element's symbol and to its lower-case
 * name. AtomTest shows Atom putting the matching index into group when it looks up a word: Cl
 * gives 17, iron gives 26 and an unknown word gives -1. Both arrays must keep the same order and
 * length, because one index addresses both.
 */
package magnus;

// Element symbols and names, indexed by atomic number; index 0 holds no element

class ElementTable
{
    /**
     * Runs from H at index 1 to Og at index 118, so the array holds 119 entries and atomic numbers
     * run from 1 to 118. Symbols keep their capital and lower-case letters, as in Cl.
     */
    static String symbols[] = {
        "",
        "H", "He",
        "Li", "Be", "B", "C", "N", "O", "F", "Ne",
        "Na", "Mg", "Al", "Si", "P", "S", "Cl", "Ar",
        "K", "Ca", "Sc", "Ti", "V", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn",
        "Ga", "Ge", "As", "Se", "Br", "Kr",
        "Rb", "Sr", "Y", "Zr", "Nb", "Mo", "Tc", "Ru", "Rh", "Pd", "Ag", "Cd",
        "In", "Sn", "Sb", "Te", "I", "Xe",
        "Cs", "Ba", "La", "Ce", "Pr", "Nd", "Pm", "Sm", "Eu", "Gd", "Tb", "Dy",
        "Ho", "Er", "Tm", "Yb", "Lu", "Hf", "Ta", "W", "Re", "Os", "Ir", "Pt",
        "Au", "Hg", "Tl", "Pb", "Bi", "Po", "At", "Rn",
        "Fr", "Ra", "Ac", "Th", "Pa", "U", "Np", "Pu", "Am", "Cm", "Bk", "Cf",
        "Es", "Fm", "Md", "No", "Lr", "Rf", "Db", "Sg", "Bh", "Hs", "Mt", "Ds",
        "Rg", "Cn", "Nh", "Fl", "Mc", "Lv", "Ts", "Og"
    };

    /**
     * Must stay in step with symbols, entry for entry, because inserting or dropping a name moves
     * every later element onto the wrong atomic number. Spellings are as written here, for example
     * aluminium and caesium.
     */
    static String names[] = {
        "",
        "hydrogen", "helium",
        "lithium", "beryllium", "boron", "carbon", "nitrogen", "oxygen", "fluorine", "neon",
        "sodium", "magnesium", "aluminium", "silicon", "phosphorus", "sulfur", "chlorine", "argon",
        "potassium", "calcium", "scandium", "titanium", "vanadium", "chromium", "manganese",
        "iron", "cobalt", "nickel", "copper", "zinc",
        "gallium", "germanium", "arsenic", "selenium", "bromine", "krypton",
        "rubidium", "strontium", "yttrium", "zirconium", "niobium", "molybdenum", "technetium",
        "ruthenium", "rhodium", "palladium", "silver", "cadmium",
        "indium", "tin", "antimony", "tellurium", "iodine", "xenon",
        "caesium", "barium", "lanthanum", "cerium", "praseodymium", "neodymium", "promethium",
        "samarium", "europium", "gadolinium", "terbium", "dysprosium", "holmium", "erbium",
        "thulium", "ytterbium", "lutetium", "hafnium", "tantalum", "tungsten", "rhenium",
        "osmium", "iridium", "platinum", "gold", "mercury", "thallium", "lead", "bismuth",
        "polonium", "astatine", "radon",
        "francium", "radium", "actinium", "thorium", "protactinium", "uranium", "neptunium",
        "plutonium", "americium", "curium", "berkelium", "californium", "einsteinium",
        "fermium", "mendelevium", "nobelium", "lawrencium", "rutherfordium", "dubnium",
        "seaborgium", "bohrium", "hassium", "meitnerium", "darmstadtium", "roentgenium",
        "copernicium", "nihonium", "flerovium", "moscovium", "livermorium", "tennessine",
        "oganesson"
    };
}
