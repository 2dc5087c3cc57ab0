package GarmeDex;

/** Content that can be placed in an XML element. */
public interface XmlContent {
}
