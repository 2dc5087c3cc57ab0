/*
 * Builds an in-memory element tree from an XML stream. parse drives the JDK SAX parser: prefix
 * mappings gather on a pending ElementNode, and each start tag pushes a node and an
 * XmlDocumentHandler onto parallel stacks. Characters go to the handler on top, and each end tag
 * pops both and hands the finished handler to its parent. The builders reachable from the root
 * handler carry names, attributes, text and children. Text is kept with its surrounding whitespace
 * until finish walks the tree.
 */
package GarmeDex;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one element of an XML tree: its name, attributes, text and child elements. {@link #parse}
 * reads a document with the JDK's SAX parser, one {@link XmlDocumentHandler} per element.
 */
public class XmlElementBuilder {
  private final String name;
  /**
   * Not final: setAttributes puts the caller's list itself in place, so later changes to that list
   * show here.
   */
  private List<Attribute> attributes = new ArrayList<Attribute>();
  /**
   * Accumulates across addText, appendCharacters and setChildren, since SAX may deliver one run of
   * characters in several pieces.
   */
  private final StringBuilder text = new StringBuilder();
  private final List<XmlElementBuilder> elements = new ArrayList<XmlElementBuilder>();

  public XmlElementBuilder(ElementNode node) {
    // Only the name is taken from the node; the attributes arrive later through setAttributes.
    this.name = node.name;
  }

  public void addText(String text) {
    this.text.append(text);
  }

  public void appendCharacters(String text) {
    this.text.append(text);
  }

  public void addChild(XmlContent child) {
    // Only XmlDocumentHandler children are accepted, and the handler's builder is what is stored,
    // so the tree holds builders rather than handlers.
    this.elements.add(((XmlDocumentHandler) child).builder);
  }

  @SuppressWarnings("unchecked")
  public void setAttributes(Object attributes) {
    this.attributes = (List<Attribute>) attributes;
  }

  /** The namespace declarations are not kept: names are matched by their qualified form. */
  public void setNamespaces(Object namespaces) {
  }

  public void setChild(Object child) {
    // Wrapping the one child in a singleton list sends it through the same type checks as
    // setChildren.
    setChildren(java.util.Collections.singletonList(child));
  }

  /** Takes the content that the handler collected besides the child elements. */
  public void setChildren(List<Object> children) {
    for (Object child : children) {
      // Children that are neither handlers nor strings are ignored.
      if (child instanceof XmlDocumentHandler) {
        addChild((XmlContent) child);
      } else if (child instanceof String) {
        this.text.append((String) child);
      }
    }
  }

  /** Ends the document: drops the whitespace around the text of each element. */
  public void finish() {
    // Trimming happens here once per element, so getText before finish returns the raw text; for
    // example "\n  abc \n" becomes "abc", and inner whitespace is kept.
    String trimmed = this.text.toString().trim();
    this.text.setLength(0);
    this.text.append(trimmed);
    // Recurses depth-first, so the call depth equals the depth of the tree.
    for (XmlElementBuilder element : this.elements) {
      element.finish();
    }
  }

  public String getName() {
    return this.name;
  }

  /** The local name, without a prefix. */
  public String getLocalName() {
    // indexOf gives -1 when there is no colon, so substring(0) returns the whole name; "ns:item"
    // gives "item".
    return this.name.substring(this.name.indexOf(':') + 1);
  }

  public String getText() {
    return this.text.toString();
  }

  public List<XmlElementBuilder> getElements() {
    return this.elements;
  }

  public List<Attribute> getAttributes() {
    return this.attributes;
  }

  /** The value of the attribute of that qualified name, or null. */
  public String getAttribute(String qualifiedName) {
    // A linear scan in which the first matching attribute wins.
    for (Attribute attribute : this.attributes) {
      if (attribute.matches(qualifiedName)) {
        return attribute.getText();
      }
    }
    return null;
  }

  /** Reads an XML document into a tree; returns its root element. */
  public static XmlElementBuilder parse(InputStream in) throws ProcessingException {
    // open and nodes are pushed and popped together, so the top handler always belongs to the top
    // node.
    final Deque<XmlDocumentHandler> open = new ArrayDeque<XmlDocumentHandler>();
    // A one-element array lets the anonymous handler store the root, since captured locals must be
    // effectively final.
    final XmlDocumentHandler[] root = new XmlDocumentHandler[1];
    final Deque<ElementNode> nodes = new ArrayDeque<ElementNode>();
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Namespace awareness makes SAX report prefix mappings before each start tag and fill in
      // local names and URIs.
      factory.setNamespaceAware(true);
      // A DOCTYPE makes parsing fail with an exception, which the catch below turns into a
      // ProcessingException.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.newSAXParser().parse(in, new DefaultHandler() {
        private ElementNode pending;

        @Override
        public void startPrefixMapping(String prefix, String uri) {
          // Several prefix mappings for the same element collect on one pending node.
          if (this.pending == null) {
            this.pending = new ElementNode(null);
          }
          this.pending.namespaces.put(prefix, uri);
        }

        @Override
        public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes atts) {
          // The next start tag consumes the pending node; clearing it makes an element without
          // declarations start with a fresh node.
          ElementNode node = this.pending != null ? this.pending : new ElementNode(null);
          this.pending = null;
          node.name = qName;
          for (int i = 0; i < atts.getLength(); i++) {
            String q = atts.getQName(i);
            int colon = q.indexOf(':');
            // When SAX gives no local name, the qualified name stands in; the prefix is the text
            // before the colon, and it is empty when there is no colon or the colon comes first.
            node.attributes.add(new Attribute(atts.getLocalName(i).isEmpty() ? q : atts.getLocalName(i),
                atts.getURI(i), colon > 0 ? q.substring(0, colon) : "", atts.getValue(i)));
          }
          try {
            XmlDocumentHandler handler = new XmlDocumentHandler(node);
            nodes.push(node);
            open.push(handler);
          } catch (ProcessingException e) {
            // SAX callbacks cannot throw the checked ProcessingException, so it travels wrapped
            // and is unwrapped in the catch below.
            throw new IllegalStateException(e);
          }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
          try {
            // The top handler is the innermost open element, so text between tags goes to the
            // element that encloses it.
            open.peek().readCharacters(ch, start, length);
          } catch (Exception e) {
            throw new IllegalStateException(e);
          }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
          try {
            XmlDocumentHandler handler = open.pop();
            ElementNode node = nodes.pop();
            handler.endElement();
            // An empty stack after the pop means the element just closed was the root.
            if (open.isEmpty()) {
              root[0] = handler;
              node.release();
            } else {
              // The handler is ended before it is attached, and the parent is told about the exit
              // only after the child is added.
              open.peek().addChild(handler);
              open.peek().exitElement(node);
            }
          } catch (ProcessingException e) {
            throw new IllegalStateException(e);
          }
        }
      });
    } catch (Exception e) {
      // For a wrapped ProcessingException the message describes the original cause; other
      // failures, such as I/O or SAX errors, describe themselves.
      Throwable cause = e.getCause() instanceof ProcessingException ? e.getCause() : e;
      throw new ProcessingException("XML", "The XML document could not be read: " + Utils.describe(cause));
    }
    // root is set only when the root's end tag is handled, so finishing runs after the whole
    // document is read.
    root[0].finishDocument();
    return root[0].builder;
  }
}
