/*
 * Rewrites a SELECT whose FROM tables carry CROSS APPLY table-valued functions into inner joins
 * against generated derived selects. rewriteStatement clones the statement and hands the FROM
 * table to expandCrossApply. expandCrossApply recurses down the join chain, pushing each table's
 * alias or name onto a name stack and a wildcard onto a parallel column stack. For a table with
 * applied functions, rewriteTable first qualifies bare column arguments and rebuilds the function
 * chain; each function then becomes a generated table whose subquery calls ExternalApply or
 * TableFunctionCall. Both stacks are pushed and popped in pairs, so every method leaves them as it
 * found them.
 */
package GarmeDex;

import java.sql.Types;
import java.util.HashSet;
import java.util.Stack;

class CrossApplyRewriter
        extends StatementRewriter {
    /**
     * True when the table's name starts with the prefix that expandCrossApply gives its generated
     * tables; a null table or a null name gives false.
     */
    public static boolean isCrossApplyTable(TableRef table) {
        if (table == null || table.getName() == null) return false;

        return table.getName().startsWith("_ca1234567890");
    }

    /**
     * Returns a TableRef with a rebuilt applied-function chain, or the same table when no function
     * needed rebuilding; each function's arguments are qualified on the way in, and on return both
     * stacks hold what they held on entry.
     */
    private static TableRef rewriteTable(TableRef table,
                                         Stack<String> stack, Stack<String[]> colStack)
            throws Exception {
        // Rebuilds the applied functions of the FROM clause so that their
        // arguments reference the columns of the preceding sources.
        Stack<AppliedFunction> tableStack = new Stack<AppliedFunction>();
        // Walks the chain from head to tail, pushing each function's name after its own arguments
        // are rewritten, so later functions meet a deeper stack in rewriteElement's ambiguity
        // check.
        for (AppliedFunction applied = table.getAppliedFunctions(); applied != null; applied = applied.getNext()) {
            tableStack.push(applied);

            rewriteFunctionArgs(applied.getFunction(), stack, colStack);

            // use the alias if there is one, else the function name
            stack.push(StringHelper.isEmpty(applied.getAlias()) ? applied.getFunction().getName() : applied.getAlias());

            // One column-name entry per name entry keeps colStack aligned with stack.
            String[] acols = new String[applied.getColumns().size()];
            for (int i = 0; i < applied.getColumns().size(); i++) {
                acols[i] = applied.getColumns().get(i).name;
            }
            colStack.push(acols);
        }

        // Functions are popped from tail to head; rewritten switches on at the first one lacking
        // an alias or column aliases, and from then on every earlier function is rebuilt so that
        // its new node links to currentTbl.
        boolean rewritten = false;
        AppliedFunction currentTbl = null;
        while (tableStack.size() > 0) {
            AppliedFunction applied = tableStack.pop();

            NodeList<ColumnAlias> tblCols = applied.getColumns();

            // The original node is kept only while nothing after it was rebuilt, because it still
            // links to its original successors.
            if (!rewritten && !StringHelper.isEmpty(applied.getAlias()) &&
                    tblCols.size() != 0) {
                currentTbl = applied;
            } else {
                String tblName = applied.getAlias();
                // The added column goes into the list taken from the function, and that list is
                // then passed to the new node.
                if (tblCols.size() == 0 && StringHelper.equalsIgnoreCase(applied.getFunction().getName(), "STRING_SPLIT")) {
                    // need column aliases for table-valued function STRING_SPLIT
                    ColumnAlias column = new ColumnAlias();
                    column.name = "value";
                    column.type = "varchar";
                    column.length = "2000";

                    tblCols.add(column);
                }
                // Example: for the chain f1 AS a(x), f2 with no alias, f2 is rebuilt first with no
                // successor, then f1 is rebuilt too with the new f2 node as its successor,
                // although f1 has both alias and columns.
                currentTbl = new AppliedFunction(applied.getFunction(), tblName, tblCols, currentTbl);

                rewritten = true;
            }

            // Undoes one push from the first loop per popped function.
            stack.pop();
            colStack.pop();
        }

        // Only a rebuild produces a new TableRef; argument qualification alone happens inside the
        // function calls, so the same table comes back.
        if (rewritten) {
            return new TableRef(table.getSchema(), table.getOwner(), table.getName(), table.getAlias(),
                    table.getJoin(),
                    table.getNestedTable(), table.getSubquery(),
                    table.getAttributes(),
                    currentTbl,
                    null);
        }

        return table;
    }

    /**
     * Replaces each argument with its rewritten form at the same index, reaching nested calls
     * through rewriteElement.
     */
    private static void rewriteFunctionArgs(FunctionCall fc, Stack<String> stack,
                                            Stack<String[]> colStack)
            throws Exception {
        NodeList<Expression> args = fc.getArguments();

        for (int i = 0; i < args.size(); i++) {
            Expression elem = args.get(i);
            Expression rewritten = rewriteElement(elem, stack, colStack);
            // Identity test: only a newly built ColumnRef triggers a replacement, and removeAt
            // followed by add at i keeps the argument order.
            if (elem != rewritten) {
                args.removeAt(i);
                args.add(i, rewritten);
            }
        }
    }

    /**
     * Returns a new ColumnRef qualified with the bottom stack entry when the reference names no
     * table; nested function calls are rewritten in place and returned as the same object, and any
     * other expression comes back unchanged.
     */
    private static Expression rewriteElement(Expression elem, Stack<String> stack,
                                             Stack<String[]> colStack)
            throws Exception {
        if (elem instanceof FunctionCall) {
            rewriteFunctionArgs((FunctionCall) elem, stack, colStack);
        } else if (elem instanceof SpecialColumnRef) {
            // left unchanged
        } else if (elem instanceof ColumnRef) {
            ColumnRef ci = (ColumnRef) elem;
            if (ci.getTable() == null) {
                // no table name, add preceding table
                if (stack.size() > 1)
                    ColumnResolver.checkAmbiguous(ci.getColumnName(), null);

                // stack.get(0) is the first name pushed, the leftmost table of the FROM clause:
                // with a chain t1 JOIN t2 where the applied function f(x) sits on t2, x becomes
                // t1.x.
                TableRef tbl = new TableRef(stack.get(0));

                // The new reference keeps the column name, position, data type and flags of the
                // old one.
                ci = new ColumnRef(tbl, ci.getColumnName(), ci.getPosition(), ci.getDataType(), ci.getFlags());
                elem = ci;
            }
        }

        return elem;
    }

    public CrossApplyRewriter(ParsedQuery query,
                              QueryContext queryCtx) {
        super(query, queryCtx);
    }

    /**
     * Returns a rebuilt table in which each cross apply on this table, or on any table later in
     * its join chain, is replaced by generated tables joined with INNER joins; null means no table
     * in the chain has applied functions, which rewriteStatement reads as nothing to rewrite.
     */
    private static TableRef expandCrossApply(TableRef table, StatementContext context,
                                             NodeList<ValueExpression> references,
                                             HashSet<String> tableAliases,
                                             Stack<String> stack,
                                             Stack<String[]> colStack)
            throws Exception {
        stack.push(table.hasAlias() ? table.getAlias() : table.getName());
        // A real table's columns are not listed here, so a wildcard fills its colStack slot.
        colStack.push(new String[]{"*"});
        try {
            Join join = table.getJoin();

            // scan through the table-table joins
            if (join != null) {
                // The right side is rewritten first, so the tail of the chain is finished before
                // this table wraps it in a new Join.
                TableRef rjtbl = expandCrossApply(join.getTable(), context, references, tableAliases, stack, colStack);
                if (rjtbl != null) {
                    join = new Join(join.getType(), rjtbl,
                            join.getCondition(), join.getUsing(), join.getHints());

                    // Without applied functions of its own, the table is rebuilt from its names
                    // and alias around the rewritten join.
                    if (!table.hasCrossApply())
                        return new TableRef(table.getSchema(), table.getOwner(), table.getName(),
                                table.getAlias(), join);
                }
            }

            // Neither this table nor anything to its right changed.
            if (!table.hasCrossApply())
                return null;

            table = rewriteTable((TableRef) table.clone(), stack, colStack);

            int aliasIdx = 1;

            // contains cross apply join
            Stack<AppliedFunction> calStack = new Stack<AppliedFunction>();
            // Collected so that they are processed from the last function back to the first.
            for (AppliedFunction applied = table.getAppliedFunctions(); applied != null; applied = applied.getNext()) {
                calStack.push(applied);
            }

            // With more than one function each one must have an alias; a single unaliased function
            // is allowed and gives its generated table no alias.
            int calSize = calStack.size();
            while (calStack.size() > 0) {
                AppliedFunction curCal = calStack.pop();

                NodeList<Expression> args = new NodeList<Expression>();

                FunctionCall fc = (FunctionCall) curCal.getFunction().clone();
                String tblAlias = curCal.getAlias();

                if (StringHelper.isEmpty(tblAlias)) {
                    if (calSize > 1)
                        throw new Exception("Table-valued function '" + fc.getName() +
                                "' in CROSS APPLY clause requires an alias");
                } else
                    tableAliases.add(tblAlias.toLowerCase());

                NodeList<ColumnAlias> boundCols = curCal.getColumns();
                String eaName = null;
                // Column aliases select the ExternalApply form; example: CROSS APPLY f(a, b) AS
                // x(c1, c2) gives OUTPARNUM 2, P1 'x.c1', P2 'x.c2', INPARNUM 2, then a and b,
                // then CA holding the printed function with its alias and columns.
                if (boundCols.size() > 0) {
                    // pass all bound columns with aliases 'P#'
                    // number of bound columns
                    eaName = ExternalApply.FUNCTION_NAME;

                    Literal ev = new Literal(Types.INTEGER,
                            boundCols.size(), null);
                    args.add(new NamedArgument("OUTPARNUM",
                            new ValueExpression(ev)));

                    for (int i = 0; i < boundCols.size(); i++) {
                        ColumnAlias bc = boundCols.get(i);
                        // A bare column name is passed only when the single function has no alias.
                        String colName = StringHelper.isEmpty(tblAlias) ? bc.name :
                                (tblAlias + "." + bc.name);
                        args.add(new NamedArgument("P" + (i + 1),
                                new ValueExpression(new Literal(DataTypes.STRING, colName))));
                    }

                    // number of function arguments
                    ev = new Literal(Types.INTEGER,
                            fc.getArguments().size(), null);
                    args.add(new NamedArgument("INPARNUM",
                            new ValueExpression(ev)));

                    // pass all arguments
                    for (Expression arg : fc.getArguments()) {
                        args.add((Expression) arg.clone());
                    }

                    // extract cross applies function definition as another parameter
                    AppliedFunction fTbl = new AppliedFunction(curCal.getFunction(), curCal.getAlias(),
                            curCal.getColumns(), null);

                    // A null print result stops the rewrite with ExternalApply's definition error.
                    String fExp = ExpressionPrinter.getInstance().print(fTbl);
                    if (fExp == null)
                        throw new Exception(ExternalApply.DEFINITION_ERROR);

                    ev = new Literal(DataTypes.STRING, fExp);

                    args.add(new NamedArgument("CA",
                            new ValueExpression(ev)));
                } else {
                    // Without column aliases, the cloned call itself is the single argument of
                    // TableFunctionCall.
                    eaName = TableFunctionCall.FUNCTION_NAME;

                    // this function has to be used with a WITH clause
                    if (TableFunctions.requiresWithClause(fc.getName())) {
                        throw new Exception("Cross apply table valued function '" + fc.getName() + "' should be used with WITH clause.");
                    }

                    args.add(fc);
                }

                // build external table query
                fc = new FunctionCall(eaName,
                        fc.getPosition(),
                        args);

                NodeList exps = new NodeList();
                exps.add(fc);

                // The generated subquery selects that one call from #DUMMY under the function's
                // alias and reuses the statement's references.
                SelectStatement query = new DerivedSelect(new SelectStatement(context), false, DerivedSelect.Mode.None);
                query.setReferences(references);
                query.setColumns(exps);

                query.setTable(new TableRef("#DUMMY", tblAlias));

                // the external table replaces the cross apply
                TableRef nTable = new TableRef(null, null,
                        "_ca1234567890" + aliasIdx++,
                        tblAlias,
                        join,
                        null, query, null, null, null);

                // Each generated table takes the join built so far, and functions are popped last
                // first, so for f1 then f2 the result is the table, INNER generated table 2 (from
                // f1), INNER generated table 1 (from f2), then the original join.
                join = new Join(JoinType.INNER, nTable, null);
            }

            // return table with updated join
            return new TableRef(table.getSchema(), table.getOwner(), table.getName(),
                    table.getAlias(), join);
        } finally {
            // Runs on every exit, including the early returns and exceptions, to balance the two
            // pushes made at entry.
            stack.pop();
            colStack.pop();
        }
    }

    /**
     * Returns null when the statement is not a SELECT or contains no cross apply; otherwise
     * returns a clone whose FROM table is the expanded one.
     */
    @Override
    protected QueryStatement rewriteStatement(ParsedQuery query)
            throws Exception {
        // replace cross applies with external table query
        // interface of external table query is passing all bound columns
        // as parameters with alias 'P?'.
        // The printed cross apply function is passed as parameter 'CA'.
        QueryStatement statement = query.getTree().getRoot().getStatement();

        if (!(statement instanceof SelectStatement))
            return null;

        TableRef table = statement.getTable();
        HashSet<String> aliases = new HashSet<String>();

        Stack<String> stack = new Stack<String>();
        Stack<String[]> colStack = new Stack<String[]>();

        // setTable below acts on this clone.
        statement = (QueryStatement) statement.clone();

        table = expandCrossApply(table, statement.getContext(),
                statement.getReferences(),
                aliases,
                stack, colStack);

        // no cross apply found
        if (table == null)
            return null;

        statement.setTable(table);

        return statement;
    }

    @Override
    protected RewriteResult buildOrd(RewriteContext cx, ParsedQuery query, boolean correlated)
            throws Exception {
        // always built as not correlated
        return super.buildOrd(cx, query, false);
    }
}
