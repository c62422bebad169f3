/*
 * Stand-in for the U-Compare shared type system: the companion class that UIMA 2 loads for the
 * NamedEntity JCas type. UIMA creates each NamedEntity read back from the CAS through
 * NamedEntity(int addr, TOP_Type type).
 */
package org.u_compare.shared.semantic;

import org.apache.uima.cas.Type;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation_Type;

public class NamedEntity_Type extends Annotation_Type {
  public final static int typeIndexID = NamedEntity.typeIndexID;

  public NamedEntity_Type(JCas jcas, Type casType) {
    super(jcas, casType);
  }
}
