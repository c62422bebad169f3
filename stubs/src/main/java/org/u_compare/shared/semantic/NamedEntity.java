/*
 * Stand-in for the NamedEntity type of the U-Compare shared type system, which no registry serves:
 * a plain UIMA 2 JCas cover class under uima.tcas.Annotation, with the constructors that its
 * subtypes call and no features of its own.
 */
package org.u_compare.shared.semantic;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

public class NamedEntity extends Annotation {
  public final static int typeIndexID = JCasRegistry.register(NamedEntity.class);
  public final static int type = typeIndexID;

  public int getTypeIndexID() {return typeIndexID;}

  protected NamedEntity() {
  }

  public NamedEntity(int addr, TOP_Type type) {
    super(addr, type);
  }

  public NamedEntity(JCas jcas) {
    super(jcas);
  }
}
