/*
 * Builds one XML element through an XmlElementBuilder as parse events arrive. startElement creates
 * the builder and must come first, since addText, addChild, readCharacters and endElement all use
 * it. endElement moves the inherited pending children, attributes and namespaces into the builder,
 * and finishDocument completes it.
 */
package GarmeDex;

public class XmlDocumentHandler
        extends ElementHandler
        implements XmlContent {
    // current XML element
    public XmlElementBuilder builder;

    public XmlDocumentHandler() {
    }

    public XmlDocumentHandler(ElementNode node)
            throws ProcessingException {
        super(node);
    }

    @Override
    public void addText(String text) {
        builder.addText(text);
    }

    @Override
    public void startElement(ElementNode node)
            throws ProcessingException {
        builder = new XmlElementBuilder(node);
        initialize(node);
    }

    @Override
    public void addChild(Object child) {
        // Children that are not XmlContent, null included, are ignored.
        if (child != null &&
                (child instanceof XmlContent)) {
            builder.addChild((XmlContent) child);
        }
    }

    @Override
    public void endElement()
            throws ProcessingException {
        // Pending children are appended before the child count below is taken.
        children.addAll(pendingChildren);

        builder.setAttributes(attributes);
        builder.setNamespaces(namespaces);

        // Exactly one child is set on its own; zero or several go in as a list.
        if (children.size() == 1) {
            builder.setChild(children.get(0));
        } else {
            builder.setChildren(children);
        }
    }

    @Override
    public void readCharacters(char[] ch, int start, int length)
            throws Exception {
        builder.appendCharacters(new String(ch, start, length));
    }

    @Override
    public void finishDocument()
            throws ProcessingException {
        // Skips finishing when no element was ever started.
        if (builder != null)
            builder.finish();
    }

    @Override
    public void exitElement(ElementNode node)
            throws ProcessingException {
        // Counts the closed element and releases its node.
        closedElements++;
        node.release();
    }
}
