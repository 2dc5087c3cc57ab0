package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/** The row an expression is evaluated on, with the columns of its tables, and the parameters. */
class EvaluationContext {
  /** A column of the current row. */
  static class Column {
    final String table;
    final String name;
    final int type;
    Object value;

    Column(String table, String name, int type) {
      this.table = table;
      this.name = name;
      this.type = type;
    }
  }

  final List<Column> columns = new ArrayList<Column>();
  private final List<Object> parameters;

  EvaluationContext(List<Object> parameters) {
    this.parameters = parameters;
  }

  /** The column of that name, of the table of that name or alias when one is given. */
  public Column getColumn(String table, String name) throws QueryException {
    for (Column column : this.columns) {
      if (column.name.equalsIgnoreCase(name) && (table == null || table.equalsIgnoreCase(column.table))) {
        return column;
      }
    }
    throw new QueryException("Column not found: " + (table == null ? "" : table + ".") + name + ".");
  }

  public Object getParameter(int index) throws QueryException {
    if (index >= this.parameters.size()) {
      throw new QueryException("No value was given for the parameter " + (index + 1) + ".");
    }
    return this.parameters.get(index);
  }
}
