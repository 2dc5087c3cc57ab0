package GarmeDex;

/** The base of the nodes of an XML tree. */
public class NodeBase implements Cloneable {
}
