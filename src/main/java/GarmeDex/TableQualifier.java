/*
 * Fills in missing schema and owner names on statement tables from the defaults of a NameScope.
 * UNION sides are visited in turn. A SELECT first has its expressions qualified by an
 * ExpressionQualifier; then its FROM table and every table in its join chain pass through
 * qualifyTable, and the rebuilt chain is set back on it. INSERT, UPDATE and DELETE have their
 * target qualified and their source query visited the same way. A nested table is wrapped in a
 * throwaway SELECT and visited, so qualification recurses through nested FROM clauses.
 */
package GarmeDex;

import java.util.List;

public class TableQualifier
        extends StatementVisitor {
    public TableQualifier(StatementVisitor parent,
                          List<Exception> warnings) {
        super(parent, warnings);
    }

    @Override
    public void visitNode(Statement node, NameScope scopeTables)
            throws Exception {
        // Any query statement that is not a union is cast to SelectStatement.
        if (node instanceof QueryStatement) {
            if (node instanceof UnionStatement) {
                UnionStatement us = (UnionStatement) node;
                // Both sides are visited with the same scope.
                visitNode(us.getLeft(), scopeTables);
                visitNode(us.getRight(), scopeTables);
            } else {
                SelectStatement select = (SelectStatement) node;

                // qualify the expressions of the statement
                node.accept(new ExpressionQualifier(this, warnings, scopeTables));

                // without a scope the tables can't be qualified
                if (scopeTables == null)
                    return;

                TableRef leftTbl = select.getTable();

                // no table to qualify
                if (leftTbl == null)
                    return;

                // no table name for parameter as table
                if (leftTbl.isTableParameter())
                    return;

                TableRef ntbl = qualifyTable(leftTbl, scopeTables);

                TableRef rtbl;
                // The loop advances through rtbl, the qualified table, so later joins are read
                // from rebuilt tables; replaceJoin swaps the old Join for one holding rtbl with
                // the same type, condition, using list and hints.
                for (Join join = ntbl.getJoin();
                     join != null;
                     join = rtbl.getJoin()) {
                    rtbl = qualifyTable(join.getTable(), scopeTables);
                    // qualifyTable returns the same object when nothing changed, so an identity
                    // test decides whether the join is replaced.
                    if (rtbl != join.getTable()) {
                        ntbl = JoinRewriter.replaceJoin(ntbl, join,
                                new Join(join.getType(), rtbl,
                                        join.getCondition(), join.getUsing(), join.getHints()));
                    }
                }

                select.setTable(ntbl);
            }
        } else if (node instanceof InsertStatement || node instanceof UpdateStatement
                || node instanceof DeleteStatement) {
            // Without a scope the target is kept as it is, but the source query is still visited.
            TableRef target = scopeTables == null ? node.getTable() : qualifyTable(node.getTable(), scopeTables);
            node.setTable(target);

            QueryStatement source = null;

            if (node instanceof InsertStatement) {
                source = ((InsertStatement) node).getSource();
            } else if (node instanceof UpdateStatement) {
                source = ((UpdateStatement) node).getSource();
            } else if (node instanceof DeleteStatement) {
                source = ((DeleteStatement) node).getSource();
            }
            // resolve the select statements inside DML statement
            if (source != null)
                visitNode(source, scopeTables);
        }
    }

    /**
     * Returns the table itself when nothing is qualified and a new TableRef otherwise; callers
     * rely on that identity.
     */
    private TableRef qualifyTable(TableRef table, NameScope ctx)
            throws Exception {
        if (table.isNested()) {
            //create a virtual query for table qualifications
            SelectStatement vstmt = new SelectStatement(null);
            // from clause with only one table reference
            vstmt.setTable(table.getNestedTable());
            vstmt.setColumns(new NodeList<SelectItem>());

            // visitNode qualifies the nested table and stores the result back on vstmt, where the
            // identity test below finds it.
            visitNode(vstmt, ctx);

            // The replacement has null names and no subquery; it carries only the alias, the join
            // and the rebuilt nested table.
            if (table.getNestedTable() != vstmt.getTable()) {
                // updated table or column expression
                table = new TableRef(null, null, null,
                        table.getAlias(),
                        table.getJoin(),
                        vstmt.getTable(), null, null);
            }
        } else if (table.isTemporary() ||
                (table.getSchema() != null &&
                        table.getOwner() != null)) {
            // nothing to qualify
        } else {
            String schema = table.getSchema();
            String owner = table.getOwner();

            // Example: a table with schema s and no owner keeps s and takes the scope's default
            // owner; this branch builds a new object even if the defaults are null.
            if (schema == null) {
                schema = ctx.getDefaultSchema();
            }
            if (owner == null)
                owner = ctx.getDefaultOwner();

            // update the table with the scope's defaults
            // keeping what the table has besides its names (its applied functions)
            table = new TableRef(schema,
                    owner,
                    table.getName(),
                    table.getAlias(),
                    table.getJoin(),
                    table.getNestedTable(), table.getSubquery(), table.getAttributes(),
                    table.getAppliedFunctions(), null);
        }

        return table;
    }
}
