package GarmeDex;

/** A column of a schema file: its name, type, key flag, xPath, value format and size attributes. */
class SchemaColumn {
  String name;
  String type;
  String key;
  String xPath;
  String valueFormat;
  String sizeAttributes;

  public SchemaColumn() {
  }
}
