package uk.ac.fenbelia;

import org.apache.uima.cas.Type;
import org.apache.uima.jcas.JCas;
import org.u_compare.shared.semantic.NamedEntity_Type;

/**
 * The companion class that UIMA 2 loads for CM. UIMA creates each CM read back from the CAS
 * through CM(int addr, TOP_Type type).
 */
public class CM_Type extends NamedEntity_Type {
 public final static int typeIndexID = CM.typeIndexID;

 public CM_Type(JCas jcas, Type casType) {
  super(jcas, casType);
 }
}
