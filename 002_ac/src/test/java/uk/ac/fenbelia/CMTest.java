/*
 * Builds a CAS from the bundled type system and marks two spans of a sentence as CM. It then
 * checks that the annotation index returns their covered text in text order.
 */
package uk.ac.fenbelia;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;

public class CMTest {

 @Test
 public void chemicalMentionsAreReadBackFromTheAnnotationIndex() throws Exception {
  TypeSystemDescription types = UIMAFramework.getXMLParser().parseTypeSystemDescription(
    new XMLInputSource(CM.class.getResource("TypeSystem.xml")));
  JCas jcas = CasCreationUtils.createCas(types, null, null).getJCas();
  jcas.setDocumentText("Benzene was added to acetone.");
  // Offsets 0-7 cover Benzene and 21-28 cover acetone. Without addToIndexes, the index would not
  // return them.
  new CM(jcas, 0, 7).addToIndexes();
  new CM(jcas, 21, 28).addToIndexes();

  List<String> covered = new ArrayList<String>();
  for (Annotation a : jcas.getAnnotationIndex(CM.type)) {
   covered.add(((CM) a).getCoveredText());
  }
  List<String> expected = new ArrayList<String>();
  expected.add("Benzene");
  expected.add("acetone");
  assertEquals(expected, covered);
 }
}
