package GarmeDex;

import java.sql.Types;

/** Maps the type names of schema files to java.sql.Types codes and column sizes. */
class TypeMapper {
  public static int toTypeCode(String typeName) {
    String name = typeName == null ? "string" : typeName.toLowerCase();
    switch (name) {
      case "datetime":
      case "timestamp":
        return Types.TIMESTAMP;
      case "date":
        return Types.DATE;
      case "int":
      case "integer":
        return Types.INTEGER;
      case "long":
        return Types.BIGINT;
      case "double":
      case "float":
        return Types.DOUBLE;
      case "decimal":
        return Types.DECIMAL;
      case "bool":
      case "boolean":
        return Types.BOOLEAN;
      default:
        return Types.VARCHAR;
    }
  }

  /**
   * {size, precision, scale} of a column: a text column takes DefaultColumnSize, a key column
   * MaxKeyColumnSize where that is set; other types have no size.
   */
  public static int[] getSizes(ProviderConnection connection, int typeCode, Object a, Object b, Object c, boolean isKey) {
    if (typeCode != Types.VARCHAR) {
      return new int[] {0, 0, 0};
    }
    int size = Utils.toInt(connection.get("defaultcolumnsize"), 2000);
    int keySize = Utils.toInt(connection.get("maxkeycolumnsize"), -1);
    return new int[] {isKey && keySize > 0 ? keySize : size, 0, 0};
  }
}
