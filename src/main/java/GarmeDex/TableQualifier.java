package GarmeDex;

import java.util.List;

public class TableQualifier
        extends StatementVisitor {
    public TableQualifier(StatementVisitor pv,
                          List<Exception> warnings) {
        super(pv, warnings);
    }

    @Override
    public void visitNode(Statement node, NameScope scopeTables)
            throws Exception {
        if (node instanceof QueryStatement) {
            if (node instanceof UnionStatement) {
                UnionStatement us = (UnionStatement) node;
                visitNode(us.getLeft(), scopeTables);
                visitNode(us.getRight(), scopeTables);
            } else {
                SelectStatement sall = (SelectStatement) node;

                // qualify the expressions of the statement
                node.accept(new ExpressionQualifier(this, warnings, scopeTables));

                // without a scope the tables can't be qualified
                if (scopeTables == null)
                    return;

                TableRef leftTbl = sall.getTable();

                // no table to qualify
                if (leftTbl == null)
                    return;

                // no table name for parameter as table
                if (leftTbl.isTableParameter())
                    return;

                TableRef ntbl = qualifyTable(leftTbl, scopeTables);

                TableRef rtbl;
                for (Join join = ntbl.getJoin();
                     join != null;
                     join = rtbl.getJoin()) {
                    rtbl = qualifyTable(join.getTable(), scopeTables);
                    if (rtbl != join.getTable()) {
                        ntbl = JoinRewriter.replaceJoin(ntbl, join,
                                new Join(join.getType(), rtbl,
                                        join.getCondition(), join.getUsing(), join.getHints()));
                    }
                }

                sall.setTable(ntbl);
            }
        } else if (node instanceof InsertStatement || node instanceof UpdateStatement
                || node instanceof DeleteStatement) {
            TableRef target = scopeTables == null ? node.getTable() : qualifyTable(node.getTable(), scopeTables);
            node.setTable(target);

            QueryStatement source = null;

            if (node instanceof InsertStatement) {
                InsertStatement tnode = (InsertStatement) node;
                source = tnode.getSource();
            } else if (node instanceof UpdateStatement) {
                UpdateStatement fnode = (UpdateStatement) node;
                source = fnode.getSource();
            } else if (node instanceof DeleteStatement) {
                DeleteStatement dnode = (DeleteStatement) node;
                source = dnode.getSource();
            }
            // resolve the select statements inside DML statement
            if (source != null)
                visitNode(source, scopeTables);
        }
    }

    private TableRef qualifyTable(TableRef leftTable, NameScope ctx)
            throws Exception {
        if (leftTable.isNested()) {
            //create a virtual query for table qualifications
            SelectStatement vstmt = new SelectStatement(null);
            // from clause with only one table reference
            vstmt.setTable(leftTable.getNestedTable());
            vstmt.setColumns(new NodeList<SelectItem>());

            visitNode(vstmt, ctx);

            if (leftTable.getNestedTable() != vstmt.getTable()) {
                // updated table or column expression
                leftTable = new TableRef(null, null, null,
                        leftTable.getAlias(),
                        leftTable.getJoin(),
                        vstmt.getTable(), null, null);
            }
        } else if (leftTable.isTemporary() ||
                (leftTable.getSchema() != null &&
                        leftTable.getOwner() != null)) {
            // nothing to qualify
        } else {
            String leftSchema = leftTable.getSchema();
            String leftName = leftTable.getOwner();

            if (leftSchema == null) {
                leftSchema = ctx.getDefaultSchema();
            }
            if (leftName == null)
                leftName = ctx.getDefaultOwner();

            // update the table with the scope's defaults
            // keeping what the table has besides its names (its applied functions)
            leftTable = new TableRef(leftSchema,
                    leftName,
                    leftTable.getName(),
                    leftTable.getAlias(),
                    leftTable.getJoin(),
                    leftTable.getNestedTable(), leftTable.getSubquery(), leftTable.getAttributes(),
                    leftTable.getAppliedFunctions(), null);
        }

        return leftTable;
    }
}
