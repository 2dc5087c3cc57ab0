package GarmeDex;

/** Writes the size attributes of a schema column. */
class SchemaWriter {
  public static String formatSize(int typeCode, int size, int precision, int scale) {
    return size > 0 ? "columnsize=\"" + size + "\"" : "";
  }
}
