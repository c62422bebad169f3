/*
 * Defines a UIMA annotation type extending NamedEntity and registered with JCasRegistry; each
 * public constructor ends by calling an empty initialization hook.
 */
package uk.ac.fenbelia;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.u_compare.shared.semantic.NamedEntity;

public class CM extends NamedEntity{
 public final static int typeIndexID = JCasRegistry.register(CM.class);
 public final static int type = typeIndexID;
  
 public int getTypeIndexID() {return typeIndexID;}
  
 protected CM() {
 }
 
 public CM(int addr, TOP_Type type) {
  super(addr, type);
  readObject();
 }
  
 public CM(JCas jcas) {
  super(jcas);
  readObject();
 }
  
 /**
  * Creates the annotation in the given JCas, then sets its begin and end offsets.
  */
 public CM(JCas jcas, int begin, int end) {
  super(jcas);
  setBegin(begin);  
  setEnd(end);
  readObject();
 }

 private void readObject() {/*default - does nothing empty block */}
}
