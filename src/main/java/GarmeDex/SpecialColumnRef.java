package GarmeDex;

/** A column of no table (a pseudo column): it is never given a table qualifier. */
public class SpecialColumnRef extends ColumnRef {
  public SpecialColumnRef(String columnName, int position, int dataType) {
    super(null, columnName, position, dataType, 0);
  }
}
