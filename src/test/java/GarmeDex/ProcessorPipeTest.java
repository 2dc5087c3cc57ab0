/*
 * Runs XML through a ProcessorPipe of canonicalization steps, each taking the previous one's
 * output. The pipe's FINE log is captured to check that it records each processor's input and the
 * final output. A loop then checks that each other method name keeps the comment only in its
 * comments variant, and an unknown name must raise XmlException 602.
 */
package GarmeDex;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Test;

public class ProcessorPipeTest {
  private static final String XML = "<?xml version=\"1.0\"?>\n<r xmlns:x=\"urn:x\" xmlns:y=\"urn:y\"><!--c--><x:a b='1'   a=\"2\"><x:c/></x:a></r>";

  @Test
  public void processorsCanonicalizeInTurnAndTheLogShowsEachInput() {
    Logger logger = Logger.getLogger(ProcessorPipe.class.getName());
    List<String> lines = new ArrayList<String>();
    Handler handler = new Handler() {
      public void publish(LogRecord record) { lines.add(record.getMessage()); }
      public void flush() { }
      public void close() { }
    };
    handler.setLevel(Level.ALL);
    // The logger is lowered to FINE only for this part; finally sets its level back to null so it
    // inherits its parent's again.
    logger.setLevel(Level.FINE);
    logger.addHandler(handler);
    try {
      ProcessorPipe pipe = new ProcessorPipe();
      pipe.addProcessor("c14n_comments", "", true, false, "");
      pipe.addProcessor("EXC_C14N", "//*[local-name()='a']", true, false, "y");
      pipe.process(XML);

      // After step one, the declaration is dropped, the comment kept, the attributes sorted and
      // the empty x:c written as a start and an end tag.
      String first = "<r xmlns:x=\"urn:x\" xmlns:y=\"urn:y\"><!--c--><x:a a=\"2\" b=\"1\"><x:c></x:c></x:a></r>";
      // Step two keeps only the x:a subtree and declares x and y on it; y appears though unused
      // because it is named in the last argument.
      String last = "<x:a xmlns:x=\"urn:x\" xmlns:y=\"urn:y\" a=\"2\" b=\"1\"><x:c></x:c></x:a>";
      assertEquals(last, pipe.getOutput());
      assertTrue(lines.contains("The pipe contains 2 XML processors."));
      assertEquals(XML, lines.get(lines.indexOf("Input for processor 0:") + 1));
      assertEquals(first, lines.get(lines.indexOf("Input for processor 1:") + 1));
      assertEquals(last, lines.get(lines.size() - 1));
    } finally {
      logger.removeHandler(handler);
      logger.setLevel(null);
    }

    String[][] methods = { { "C14N", "" }, { "EXC_C14N_COMMENTS", "<!--c-->" }, { "C14N11", "" }, { "C14N11_COMMENTS", "<!--c-->" } };
    for (String[] method : methods) {
      ProcessorPipe pipe = new ProcessorPipe();
      pipe.addProcessor(method[0], "", true, false, "");
      pipe.process(XML);
      assertTrue(method[0], pipe.getOutput().startsWith("<r") && pipe.getOutput().contains(" a=\"2\" b=\"1\"><x:c></x:c>"));
      // The comment must appear exactly when the expected column is non-empty, which holds only
      // for the two comments variants.
      assertEquals(method[0], !method[1].isEmpty(), pipe.getOutput().contains("<!--c-->"));
    }
  }

  @Test
  public void unknownMethodFails() {
    try {
      new ProcessorPipe().addProcessor("SHA1", "", true, false, "");
      fail("no error");
    } catch (XmlException e) {
      assertEquals(602, e.getCode());
      // The message quotes the rejected method name.
      assertEquals("The transform method 'SHA1' is not supported.", e.getMessage());
    }
  }
}
