package GarmeDex;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import javax.xml.crypto.NodeSetData;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.spec.ExcC14NParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A processor that canonicalizes its XML input with the JDK's XML signature API (javax.xml.crypto). The
 * method codes are those of ProcessorPipe: 0 C14N, 1 C14N with comments, 2 exclusive C14N, 3 exclusive C14N
 * with comments, 4 C14N 1.1, 5 C14N 1.1 with comments.
 */
class XmlProcessor extends ProcessorBase {
  private static final String[] METHODS = {
    CanonicalizationMethod.INCLUSIVE,
    CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS,
    CanonicalizationMethod.EXCLUSIVE,
    CanonicalizationMethod.EXCLUSIVE_WITH_COMMENTS,
    CanonicalizationMethod.INCLUSIVE_11,
    CanonicalizationMethod.INCLUSIVE_11_WITH_COMMENTS
  };

  private Logger logger = null;
  private boolean tracing = false;
  private String expression = "";
  private int method = 0;
  private boolean omitDeclaration = true;
  private boolean indent = false;
  private String namespaces = "";
  private boolean strict = false;

  public XmlProcessor(PipeListener pipe, Object lock) {
    super(pipe, lock);
  }

  public void setLogger(Logger logger) {
    this.logger = logger;
  }

  public Logger getLogger() {
    return this.logger;
  }

  /** Logs each canonicalization to the logger. */
  public void setTracing(boolean tracing) {
    this.tracing = tracing;
  }

  /** An XPath expression selecting the node whose subtree is canonicalized; empty for the whole document. */
  public void setExpression(String expression) {
    this.expression = expression;
  }

  public void setMethod(int method) {
    this.method = method;
  }

  /** Whether the output goes without an XML declaration. */
  public void setOmitDeclaration(boolean omit) {
    this.omitDeclaration = omit;
  }

  /** Whether the canonical output is indented again. */
  public void setIndent(boolean indent) {
    this.indent = indent;
  }

  /** The prefixes (separated by spaces) that the exclusive methods treat as inclusive namespaces. */
  public void setNamespaces(String namespaces) {
    this.namespaces = namespaces;
  }

  /** A strict processor refuses documents that have a DOCTYPE. */
  public void setStrict(boolean strict) {
    this.strict = strict;
  }

  @Override
  protected String transform(String text) {
    try {
      if (this.tracing && this.logger != null) {
        this.logger.fine(Utils.format("Processor {0} canonicalizes {1} characters with {2}.", this.index, text.length(), METHODS[this.method]));
      }

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", this.strict);
      Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));

      Node apex = document;
      if (!Utils.isEmpty(this.expression)) {
        apex = (Node) XPathFactory.newInstance().newXPath().evaluate(this.expression, document, XPathConstants.NODE);
        if (apex == null) {
          throw new XmlException(603, Utils.format("The expression '{0}' selects no node.", this.expression));
        }
      }

      TransformService c14n = TransformService.getInstance(METHODS[this.method], "DOM");
      List<String> prefixes = Utils.isEmpty(this.namespaces) ? new ArrayList<String>() : Arrays.asList(this.namespaces.trim().split("\\s+"));
      boolean exclusive = this.method == 2 || this.method == 3;
      c14n.init(exclusive && !prefixes.isEmpty() ? new ExcC14NParameterSpec(prefixes) : null);
      if (exclusive && !prefixes.isEmpty()) {
        // The prefix list takes effect once the parameters are written out
        c14n.marshalParams(new DOMStructure(document.createElementNS(XMLSignature.XMLNS, "Transform")), null);
      }

      List<Node> nodes = new ArrayList<Node>();
      collect(apex, nodes);
      NodeSetData<Node> data = nodes::iterator;
      OctetStreamData canonical = (OctetStreamData) c14n.transform(data, null);
      String result = new String(canonical.getOctetStream().readAllBytes(), StandardCharsets.UTF_8);

      if (this.indent) {
        Transformer serializer = TransformerFactory.newInstance().newTransformer();
        serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter out = new StringWriter();
        serializer.transform(new StreamSource(new StringReader(result)), new StreamResult(out));
        result = out.toString();
      }

      if (!this.omitDeclaration) {
        result = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + result;
      }

      return result;
    } catch (XmlException e) {
      throw e;
    } catch (Exception e) {
      throw new XmlException(601, "The XML could not be canonicalized: " + Utils.describe(e), e);
    }
  }

  // The node set of a subtree: each node, its attributes and its descendants
  private static void collect(Node node, List<Node> nodes) {
    nodes.add(node);

    NamedNodeMap attributes = node.getAttributes();
    for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
      nodes.add(attributes.item(i));
    }

    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      collect(child, nodes);
    }
  }
}
