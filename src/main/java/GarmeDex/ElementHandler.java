package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the events of one XML element: its start, its text, its children and its end. A
 * subclass gives the element its form.
 */
public class ElementHandler {
  protected List<Object> children;
  protected List<Object> pendingChildren;
  protected Object attributes;
  protected Object namespaces;
  protected int closedElements;

  public ElementHandler() {
  }

  public ElementHandler(ElementNode node) throws ProcessingException {
    startElement(node);
  }

  /** Takes the attributes and namespaces of the start tag. */
  public void initialize(ElementNode node) {
    this.children = new ArrayList<Object>();
    this.pendingChildren = new ArrayList<Object>();
    this.attributes = node.attributes;
    this.namespaces = node.namespaces;
  }

  public void startElement(ElementNode node) throws ProcessingException {
    initialize(node);
  }

  public void addText(String text) {
    this.pendingChildren.add(text);
  }

  public void addChild(Object child) {
    this.pendingChildren.add(child);
  }

  public void readCharacters(char[] ch, int start, int length) throws Exception {
    addText(new String(ch, start, length));
  }

  public void endElement() throws ProcessingException {
    this.children.addAll(this.pendingChildren);
  }

  public void finishDocument() throws ProcessingException {
  }

  /** Called when a child element of this one is closed. */
  public void exitElement(ElementNode node) throws ProcessingException {
    this.closedElements++;
  }
}
