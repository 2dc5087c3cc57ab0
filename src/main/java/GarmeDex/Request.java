package GarmeDex;

import java.util.List;

/** A request to the data source: execute() sends it, fetchRows() gives its rows. */
public interface Request {
  void execute() throws Exception;

  List<Row> fetchRows() throws Exception;
}
