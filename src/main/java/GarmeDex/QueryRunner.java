package GarmeDex;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

/** Runs a statement of the driver on its provider and gives the rows as a result set. */
class QueryRunner {
  private final ProviderConnection connection;

  QueryRunner(ProviderConnection connection) {
    this.connection = connection;
  }

  /**
   * Runs the SQL with the values of its ? parameters; maxRows 0 or less means no limit. The statement
   * is qualified with the connection's default schema and owner (both the data source name), and
   * its CROSS APPLYs are rewritten into joined derived tables before it runs.
   */
  ResultSet run(String sql, List<Object> parameters, int maxRows) throws Exception {
    Statement statement = new SqlParser(sql).parse();
    String source = (String) hyb.b("Datasource");
    new TableQualifier(null, new ArrayList<Exception>()).visitNode(statement, new NameScope(source, source));
    if (statement instanceof ExecStatement) {
      return exec((ExecStatement) statement, parameters);
    }
    QueryContext query = new QueryContext(this.connection, parameters);
    if (statement instanceof SelectStatement) {
      try {
        statement = new CrossApplyRewriter(new ParsedQuery((QueryStatement) statement), query).rewrite().getStatement();
      } catch (QueryException e) {
        throw e;
      } catch (Exception e) {
        throw (QueryException) new QueryException(e.getMessage()).initCause(e);
      }
      return select((SelectStatement) statement, load(statement.getTable(), source), query, maxRows);
    }
    SchemaScript schema = load(statement.getTable(), source);
    QueryStatement rows = statement instanceof InsertStatement ? ((InsertStatement) statement).getSource()
        : statement instanceof UpdateStatement ? ((UpdateStatement) statement).getSource() : ((DeleteStatement) statement).getSource();
    if (rows != null) {
      load(rows.getTable(), source);
    }
    throw new QueryException("The table " + schema.table + " is read-only: it does not support INSERT, UPDATE or DELETE.");
  }

  /** The schema of a qualified table; tables of another schema or owner than the data source's are not found. */
  private SchemaScript load(TableRef table, String source) throws Exception {
    if (!source.equalsIgnoreCase(table.getSchema()) || !source.equalsIgnoreCase(table.getOwner())) {
      throw new QueryException("Table not found: " + table.getSchema() + "." + table.getOwner() + "." + table.getName() + ".");
    }
    return SchemaScript.load(this.connection, table.getName());
  }

  private ResultSet select(SelectStatement select, SchemaScript schema, QueryContext query, int maxRows) throws Exception {
    TableRef table = select.getTable();
    EvaluationContext context = new EvaluationContext(query.parameters);
    for (SchemaColumn column : schema.columns) {
      context.columns.add(new EvaluationContext.Column(table.hasAlias() ? table.getAlias() : table.getName(),
          column.name, TypeMapper.toTypeCode(column.type)));
    }
    // the columns of the derived tables joined to the table (CROSS APPLY), from a run on the row of nulls
    for (Join join = table.getJoin(); join != null; join = join.getTable().getJoin()) {
      TableRef derived = join.getTable();
      TableFunctions.Result result = runDerived(derived, context);
      for (int i = 0; i < result.columns.length; i++) {
        context.columns.add(new EvaluationContext.Column(derived.hasAlias() ? derived.getAlias() : derived.getName(),
            result.columns[i], result.types[i]));
      }
    }
    // the result columns: * stands for all the columns of the tables
    List<Expression> expressions = new ArrayList<Expression>();
    List<String> labels = new ArrayList<String>();
    for (Object listed : (NodeList<?>) select.getColumns()) {
      // a rewritten select may list bare expressions
      SelectItem item = listed instanceof SelectItem ? (SelectItem) listed : new SelectItem((Expression) listed, null);
      if (item.expression == null) {
        for (EvaluationContext.Column column : context.columns) {
          expressions.add(new ColumnRef(null, column.name, 0, column.type, 0));
          labels.add(column.name);
        }
      } else {
        expressions.add(item.expression);
        labels.add(item.alias != null ? item.alias
            : item.expression instanceof ColumnRef ? ((ColumnRef) item.expression).getColumnName() : item.expression.toString());
      }
    }
    RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
    meta.setColumnCount(expressions.size());
    for (int i = 0; i < expressions.size(); i++) {
      int type = expressions.get(i).getDataType(context);
      meta.setColumnName(i + 1, labels.get(i));
      meta.setColumnLabel(i + 1, labels.get(i));
      meta.setColumnType(i + 1, type);
      meta.setColumnTypeName(i + 1, java.sql.JDBCType.valueOf(type).getName());
      meta.setTableName(i + 1, schema.table);
    }
    Expression where = select.getWhere();
    List<Object[]> result = new ArrayList<Object[]>();
    if (where != null) {
      // evaluated once on a row of nulls, so that unknown columns and unset parameters fail early
      where.evaluate(context);
      // NOT terms are moved onto their comparisons, which may then take part in the range merge
      FilterSet filters = new FilterSet(where);
      List<Exception> errors = new ArrayList<Exception>();
      new CriteriaWithNotFilter(filters, errors).run();
      if (!errors.isEmpty()) {
        throw errors.get(0);
      }
      filters = new FilterSet(filters.toExpression());
      where = filters.toExpression();
      if (!canHold(filters, context)) {
        return toResultSet(meta, result);
      }
    }
    int tableColumns = schema.columns.size();
    for (Row row : schema.run(query.connection)) {
      if (maxRows > 0 && result.size() >= maxRows) {
        break;
      }
      for (int i = 0; i < tableColumns; i++) {
        EvaluationContext.Column column = context.columns.get(i);
        column.value = DataTypes.convert(row.get(column.name), column.type);
      }
      addRows(table.getJoin(), tableColumns, context, where, expressions, result, maxRows);
    }
    return toResultSet(meta, result);
  }

  /** Adds the result rows of the current row: one for each row of the joined derived tables that meets the WHERE. */
  private static void addRows(Join join, int offset, EvaluationContext context, Expression where,
      List<Expression> expressions, List<Object[]> result, int maxRows) throws Exception {
    if (join == null) {
      if ((maxRows <= 0 || result.size() < maxRows) && (where == null || Boolean.TRUE.equals(where.evaluate(context)))) {
        Object[] values = new Object[expressions.size()];
        for (int i = 0; i < values.length; i++) {
          values[i] = DataTypes.toJdbc(expressions.get(i).evaluate(context));
        }
        result.add(values);
      }
      return;
    }
    TableRef derived = join.getTable();
    for (Object[] row : runDerived(derived, context).rows) {
      for (int i = 0; i < row.length; i++) {
        context.columns.get(offset + i).value = row[i];
      }
      addRows(derived.getJoin(), offset + row.length, context, where, expressions, result, maxRows);
    }
  }

  /** The rows of a derived table that CrossApplyRewriter made, for the current row. */
  private static TableFunctions.Result runDerived(TableRef derived, EvaluationContext context) throws Exception {
    // its one column is the call that gives its rows
    FunctionCall call = (FunctionCall) ((NodeList<?>) ((SelectStatement) derived.getSubquery()).getColumns()).get(0);
    if (call.getName().equals(ExternalApply.FUNCTION_NAME)) {
      return ExternalApply.run(call, context);
    }
    return TableFunctionCall.run(call, context);
  }

  /**
   * False when the comparisons of some column with constants or parameters cannot all hold: they
   * become constraints (one list per column) that ProductList.resolveAll merges, and a list that
   * merges to nothing leaves no row.
   */
  private static boolean canHold(FilterSet filters, EvaluationContext context) throws Exception {
    Map<EvaluationContext.Column, ProductList> columns = new LinkedHashMap<EvaluationContext.Column, ProductList>();
    for (Criterion criterion : filters.criteria) {
      if (criterion.getType() != CriteriaType.Comparison) {
        continue;
      }
      BinaryExpression term = (BinaryExpression) criterion.getExpression();
      boolean reversed = !(term.left instanceof ColumnRef);
      ColumnRef ref = (ColumnRef) (reversed ? term.right : term.left);
      EvaluationContext.Column column = context.getColumn(ref.getTable() == null ? null : ref.getTable().getName(), ref.getColumnName());
      columns.computeIfAbsent(column, c -> new ProductList()).add(new Product(new Value(column.type, reversed ? term.left : term.right),
          Relation.of(term.operator, reversed), Priority.ValuePropagation));
    }
    FeatureSet features = new FeatureSet(context);
    for (ProductList products : columns.values()) {
      ProductList merged = products.resolveAll(new ResolveContext(0), null, features);
      if (merged != null && merged.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  private ResultSet exec(ExecStatement exec, List<Object> parameters) throws Exception {
    if (!exec.procedure.equalsIgnoreCase("CreateSchema")) {
      throw new QueryException("Procedure not found: " + exec.procedure + ".");
    }
    OperationContext call = new OperationContext(this.connection);
    EvaluationContext context = new EvaluationContext(parameters);
    for (NamedArgument argument : exec.arguments) {
      call.setInput(argument.getName(), argument.evaluate(context));
    }
    new CreateSchemaOperation().execute(call);
    RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
    meta.setColumnCount(call.outputs.size());
    int i = 1;
    for (String name : call.outputs.keySet()) {
      meta.setColumnName(i, name);
      meta.setColumnLabel(i, name);
      meta.setColumnType(i, Types.VARCHAR);
      meta.setColumnTypeName(i++, "VARCHAR");
    }
    List<Object[]> rows = new ArrayList<Object[]>();
    rows.add(call.outputs.values().toArray());
    return toResultSet(meta, rows);
  }

  private static ResultSet toResultSet(RowSetMetaDataImpl meta, List<Object[]> rows) throws Exception {
    CachedRowSet set = RowSetProvider.newFactory().createCachedRowSet();
    set.setMetaData(meta);
    for (Object[] row : rows) {
      set.last();
      set.moveToInsertRow();
      for (int i = 0; i < row.length; i++) {
        set.updateObject(i + 1, row[i]);
      }
      set.insertRow();
      set.moveToCurrentRow();
    }
    set.beforeFirst();
    return set;
  }
}
