package GarmeDex;

/** A select used as a table of a FROM clause; it takes over the parts of the select it is made from. */
public class DerivedSelect extends SelectStatement {
  /** How a derived select is combined with its outer query; None: only through its FROM clause. */
  public enum Mode {
    None
  }

  /** flag and mode are options this driver's SQL does not have: false and Mode.None. */
  public DerivedSelect(SelectStatement inner, boolean flag, Mode mode) {
    super(inner.getContext());
    setTable(inner.getTable());
    setColumns(inner.getColumns());
    setWhere(inner.getWhere());
    setReferences(inner.getReferences());
  }
}
