package GarmeDex;

import java.util.List;

/** What a query runs with: the provider connection and the values of the ? parameters. */
class QueryContext {
  final ProviderConnection connection;
  final List<Object> parameters;

  QueryContext(ProviderConnection connection, List<Object> parameters) {
    this.connection = connection;
    this.parameters = parameters;
  }
}
