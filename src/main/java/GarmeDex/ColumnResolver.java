package GarmeDex;

/** Resolves column names to the tables of a FROM clause. */
class ColumnResolver {
  /** Refuses a column name that a second table (null when there is none) holds as well. */
  public static void checkAmbiguous(String columnName, Object second) throws QueryException {
    if (second != null) {
      throw new QueryException("Ambiguous column name '" + columnName + "'.");
    }
  }
}
