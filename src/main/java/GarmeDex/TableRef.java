/*
 * An immutable description of one FROM entry. The shorter constructors delegate to the full one
 * and fill the missing parts with null. The getters return the stored parts unchanged, and the
 * predicates read the name's prefix and which parts are set. clone is a shallow copy
 * (Object.clone), so the copy shares its join, nested table, subquery and applied functions with
 * the original.
 */
package GarmeDex;

/**
 * A table of a FROM clause: [schema.][owner.]name [alias], the join that follows it, or a nested
 * table or subquery in its place, and the functions applied to it.
 */
public class TableRef implements Cloneable {
  private final String schema;
  private final String owner;
  private final String name;
  private final String alias;
  private final Join join;
  private final TableRef nestedTable;
  private final QueryStatement subquery;
  /**
   * Kept and returned as given, without being read here.
   */
  private final Object attributes;
  /**
   * The head of the CROSS APPLY functions linked in query order; null when there are none.
   */
  private final AppliedFunction appliedFunctions;

  /**
   * A name only, as SqlParser builds it for a column qualifier such as t in "t.col".
   */
  public TableRef(String name) {
    this(null, null, name, null, null);
  }

  public TableRef(String name, String alias) {
    this(null, null, name, alias, null);
  }

  public TableRef(String schema, String owner, String name, String alias, Join join) {
    this(schema, owner, name, alias, join, null, null, null);
  }

  public TableRef(String schema, String owner, String name, String alias, Join join,
      TableRef nestedTable, QueryStatement subquery, Object attributes) {
    this(schema, owner, name, alias, join, nestedTable, subquery, attributes, null, null);
  }

  public TableRef(String schema, String owner, String name, String alias, Join join,
      TableRef nestedTable, QueryStatement subquery, Object attributes,
      AppliedFunction appliedFunctions, Object reserved) {
    this.schema = schema;
    this.owner = owner;
    this.name = name;
    this.alias = alias;
    this.join = join;
    this.nestedTable = nestedTable;
    this.subquery = subquery;
    this.attributes = attributes;
    this.appliedFunctions = appliedFunctions;
  }

  public String getSchema() {
    return this.schema;
  }

  public String getOwner() {
    return this.owner;
  }

  public String getName() {
    return this.name;
  }

  public String getAlias() {
    return this.alias;
  }

  public Join getJoin() {
    return this.join;
  }

  public TableRef getNestedTable() {
    return this.nestedTable;
  }

  public QueryStatement getSubquery() {
    return this.subquery;
  }

  public Object getAttributes() {
    return this.attributes;
  }

  public AppliedFunction getAppliedFunctions() {
    return this.appliedFunctions;
  }

  /** A table given as a parameter (@name). */
  public boolean isTableParameter() {
    // A null name gives false here and in isTemporary.
    return this.name != null && this.name.startsWith("@");
  }

  public boolean isNested() {
    return this.nestedTable != null;
  }

  /** A temporary table (#name). */
  public boolean isTemporary() {
    return this.name != null && this.name.startsWith("#");
  }

  public boolean hasCrossApply() {
    return this.appliedFunctions != null;
  }

  public boolean hasAlias() {
    // An empty alias counts as none.
    return this.alias != null && !this.alias.isEmpty();
  }

  public Object clone() {
    try {
      // The fields are final and the copy refers to the same objects.
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
