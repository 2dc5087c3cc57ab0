package GarmeDex;

import java.util.List;

/** A forward-only cursor over property rows: a() moves to the next row, a(column) reads it. */
public class aub {
  private final List<String[]> rows;
  private int index = -1;

  public aub(List<String[]> rows) {
    this.rows = rows;
  }

  public boolean a() {
    return ++this.index < this.rows.size();
  }

  public String a(int column) {
    String[] row = this.rows.get(this.index);
    return column < row.length ? row[column] : "";
  }

  /** Whether the current row is listed when not all rows are asked for. */
  public boolean b() {
    return "true".equalsIgnoreCase(a(7));
  }
}
