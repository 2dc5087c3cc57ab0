/*
 * Checks that every table-qualified column in a select's columns, WHERE clause and first table's
 * applied functions names something in its FROM clause, throwing QueryException otherwise.
 * visitNode first gathers the lower-cased names, aliases and applied-function aliases of the
 * tables along the join chain into a set. It then hands each expression to check, which walks the
 * expression tree against that set. Comparisons ignore case, and columns without a table always
 * pass.
 */
package GarmeDex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Qualifies the expressions of a select against its FROM clause: the table written before a
 * column (t.col) must be a table of the clause, by alias or name, or an applied function by its
 * alias (its name when it has none).
 */
class ExpressionQualifier extends StatementVisitor {
  private final NameScope scope;

  public ExpressionQualifier(StatementVisitor parent, List<Exception> warnings, NameScope scope) {
    super(parent, warnings);
    this.scope = scope;
  }

  NameScope getScope() {
    return this.scope;
  }

  @Override
  public void visitNode(Statement node, NameScope scope) throws Exception {
    SelectStatement select = (SelectStatement) node;
    Set<String> tables = new HashSet<String>();
    // Follows the join chain: each table's join gives the next table, and a table without a join
    // ends the walk.
    for (TableRef table = select.getTable(); table != null; table = table.getJoin() == null ? null : table.getJoin().getTable()) {
      // String.valueOf keeps a table without a name from throwing here.
      tables.add(String.valueOf(table.getName()).toLowerCase());
      if (table.hasAlias()) {
        tables.add(table.getAlias().toLowerCase());
      }
      for (AppliedFunction f = table.getAppliedFunctions(); f != null; f = f.getNext()) {
        // An applied function counts by its alias, or by its function name when the alias is
        // empty, so t.x binds against either.
        tables.add((StringHelper.isEmpty(f.getAlias()) ? f.getFunction().getName() : f.getAlias()).toLowerCase());
      }
    }
    // A column is either a SelectItem wrapping its expression or the expression itself.
    for (Object item : (NodeList<?>) select.getColumns()) {
      check(item instanceof SelectItem ? ((SelectItem) item).expression : (Expression) item, tables);
    }
    check(select.getWhere(), tables);
    // Only the applied functions of the first table in the chain have their arguments checked.
    for (AppliedFunction f = select.getTable() == null ? null : select.getTable().getAppliedFunctions(); f != null; f = f.getNext()) {
      check(f.getFunction(), tables);
    }
  }

  private static void check(Expression expression, Set<String> tables) throws QueryException {
    if (expression instanceof ColumnRef) {
      TableRef table = ((ColumnRef) expression).getTable();
      // Example: for FROM t a, the set is {t, a}, so a.x and T.x pass while b.x throws.
      if (table != null && !tables.contains(table.getName().toLowerCase())) {
        throw new QueryException("The multi-part identifier \"" + expression + "\" could not be bound.");
      }
    } else if (expression instanceof FunctionCall) {
      for (Expression argument : ((FunctionCall) expression).getArguments()) {
        check(argument, tables);
      }
    } else if (expression instanceof BinaryExpression) {
      check(((BinaryExpression) expression).left, tables);
      check(((BinaryExpression) expression).right, tables);
    } else if (expression instanceof NotExpression) {
      check(((NotExpression) expression).operand, tables);
    }
  }
}
