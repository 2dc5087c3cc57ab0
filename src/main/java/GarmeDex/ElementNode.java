package GarmeDex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A start tag as the parser reports it: its name, attributes and namespace declarations. */
public class ElementNode {
  String name;
  List<Attribute> attributes = new ArrayList<Attribute>();
  Map<String, String> namespaces = new LinkedHashMap<String, String>();

  ElementNode(String name) {
    this.name = name;
  }

  /** Drops what the tag held once its element is closed. */
  public void release() {
    this.attributes = null;
    this.namespaces = null;
  }
}
