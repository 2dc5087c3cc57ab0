package GarmeDex;

/** The widest value of each attribute of the columns written, to align the schema file. */
class ColumnWidths {
  int name;
  int type;
  int size;
  int valueFormat;
  int xPath;

  public ColumnWidths() {
  }
}
