/*
 * Holds one link of a table's join chain: the join type, the next table and its condition, USING
 * part and hints. All fields are final, so JoinRewriter builds new Join objects instead of
 * changing existing ones.
 */
package GarmeDex;

/** The join of a table to the one before it. */
public class Join {
  private final JoinType type;
  private final TableRef table;
  private final Object condition;
  private final Object using;
  private final Object hints;

  public Join(JoinType type, TableRef table, Object condition, Object using, Object hints) {
    this.type = type;
    this.table = table;
    this.condition = condition;
    this.using = using;
    this.hints = hints;
  }

  public Join(JoinType type, TableRef table, Object condition) {
    // USING and hints are left null.
    this(type, table, condition, null, null);
  }

  public JoinType getType() {
    return this.type;
  }

  public TableRef getTable() {
    return this.table;
  }

  public Object getCondition() {
    return this.condition;
  }

  public Object getUsing() {
    return this.using;
  }

  public Object getHints() {
    return this.hints;
  }
}
