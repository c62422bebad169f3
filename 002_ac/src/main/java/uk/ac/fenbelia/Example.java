package uk.ac.fenbelia;

import org.apache.uima.UIMAFramework;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;

/**
 * Example: marks every occurrence of each further argument in the text of the first as a CM,
 * then lists the CMs of the annotation index.
 */
public class Example {
 public static void main(String[] args) throws Exception {
  if (args.length < 1) {
   System.out.println("usage: Example text [mention ...]");
   return;
  }
  TypeSystemDescription types = UIMAFramework.getXMLParser().parseTypeSystemDescription(
    new XMLInputSource(CM.class.getResource("TypeSystem.xml")));
  JCas jcas = CasCreationUtils.createCas(types, null, null).getJCas();
  String text = args[0];
  jcas.setDocumentText(text);
  for (int i = 1; i < args.length; i++) {
   if (args[i].isEmpty()) {
    continue;
   }
   for (int at = text.indexOf(args[i]); at >= 0; at = text.indexOf(args[i], at + 1)) {
    new CM(jcas, at, at + args[i].length()).addToIndexes();
   }
  }
  for (Annotation a : jcas.getAnnotationIndex(CM.type)) {
   CM cm = (CM) a;
   System.out.println(cm.getBegin() + "-" + cm.getEnd() + " " + cm.getCoveredText());
  }
 }
}
