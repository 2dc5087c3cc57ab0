/*
 * Holds one XML-style attribute as a name, optional prefix, value and raw text. Matching and
 * equality use different fields: matching against a string checks the name, and the prefix only
 * for qualified strings. Equality with another attribute checks name and value, which hashCode
 * mirrors.
 */
package GarmeDex;

public class Attribute extends NodeBase
{
  String name;
  String value;
  String prefix;
  String text;

  public Attribute(String name, String value, String prefix, String text)
  {
    this.name = name;
    this.value = value;
    this.prefix = prefix;
    this.text = text;
  }

  public Attribute() {
    this.name = "";
    this.value = "";
    this.prefix = "";
    this.text = "";
  }

  public String getName() {
    return this.name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getPrefix() {
    return this.prefix;
  }

  public String getText() {
    return this.text;
  }

  /**
   * A colon missing or at index 0 means only the bare name is compared. For example, "dc:title"
   * matches prefix "dc" with name "title", while "title" matches regardless of prefix.
   */
  public boolean matches(String qualifiedName) {
    if (qualifiedName.indexOf(":") > 0) {
      return qualifiedName.equals(this.prefix + ":" + this.name);
    }
    return qualifiedName.equals(this.name);
  }

  public boolean equals(Object other)
  {
    if ((other instanceof String))
      return matches((String)other);
    if ((other instanceof Attribute)) {
      Attribute attribute = (Attribute)other;
      return (this.value.equals(attribute.value)) && (this.name.equals(attribute.name));
    }
    return super.equals(other);
  }

  public int hashCode()
  {
    return java.util.Objects.hash(this.name, this.value);
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();

    if (this.prefix.length() > 0) {
      buffer.append(this.prefix + ":");
    }

    // Quote with apostrophes when the text contains a double quote.
    char quote = '"';
    if (this.text.indexOf("\"") >= 0) {
      quote = '\'';
    }

    // The printed form uses text, not value, so setValue does not change this output.
    buffer.append(this.name + "=" + quote + this.text + quote);

    return buffer.toString();
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
