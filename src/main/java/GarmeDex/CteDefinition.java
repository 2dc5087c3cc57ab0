package GarmeDex;

/** A common table expression (WITH name AS (query)); the driver's SQL has none, so products resolve without one. */
class CteDefinition {
  final String name;
  final QueryStatement query;

  CteDefinition(String name, QueryStatement query) {
    this.name = name;
    this.query = query;
  }
}
