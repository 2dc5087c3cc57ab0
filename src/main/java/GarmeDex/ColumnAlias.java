package GarmeDex;

/** A column of the alias of an applied function: name [type[(length)]]. */
public class ColumnAlias {
  public String name;
  public String type;
  public String length;

  public ColumnAlias() {
  }
}
