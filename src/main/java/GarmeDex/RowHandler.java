package GarmeDex;

/** Takes the rows that an operation reports. */
public interface RowHandler {
  void onRow(Row row) throws ProviderException;
}
