package GarmeDex;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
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

  /** Runs the SQL with the values of its ? parameters; maxRows 0 or less means no limit. */
  ResultSet run(String sql, List<Object> parameters, int maxRows) throws Exception {
    Statement statement = new SqlParser(sql).parse();
    if (statement instanceof ExecStatement) {
      return exec((ExecStatement) statement, parameters);
    }
    SchemaScript schema = SchemaScript.load(this.connection, statement.getTable().getName());
    if (!(statement instanceof SelectStatement)) {
      throw new QueryException("The table " + schema.table + " is read-only: it does not support INSERT, UPDATE or DELETE.");
    }
    return select((SelectStatement) statement, schema, parameters, maxRows);
  }

  private ResultSet select(SelectStatement select, SchemaScript schema, List<Object> parameters, int maxRows) throws Exception {
    TableRef table = select.getTable();
    EvaluationContext context = new EvaluationContext(parameters);
    for (SchemaColumn column : schema.columns) {
      context.columns.add(new EvaluationContext.Column(table.hasAlias() ? table.getAlias() : table.getName(),
          column.name, TypeMapper.toTypeCode(column.type)));
    }
    // the result columns: * stands for all the columns of the table
    List<Expression> expressions = new ArrayList<Expression>();
    List<String> labels = new ArrayList<String>();
    for (SelectItem item : select.getColumns()) {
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
    if (where != null) {
      // evaluated once on a row of nulls, so that unknown columns and unset parameters fail early
      where.evaluate(context);
    }
    List<Object[]> result = new ArrayList<Object[]>();
    for (Row row : schema.run(this.connection)) {
      if (maxRows > 0 && result.size() >= maxRows) {
        break;
      }
      for (EvaluationContext.Column column : context.columns) {
        column.value = DataTypes.convert(row.get(column.name), column.type);
      }
      if (where == null || Boolean.TRUE.equals(where.evaluate(context))) {
        Object[] values = new Object[expressions.size()];
        for (int i = 0; i < values.length; i++) {
          values[i] = DataTypes.toJdbc(expressions.get(i).evaluate(context));
        }
        result.add(values);
      }
    }
    return toResultSet(meta, result);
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
