package GarmeDex;

/** Rebuilds join chains, whose tables and joins do not change once made. */
class JoinRewriter {
  /** The table with the join oldJoin of its chain replaced by newJoin. */
  public static TableRef replaceJoin(TableRef table, Join oldJoin, Join newJoin) {
    Join join = table.getJoin();
    if (join == null) {
      return table;
    }
    Join replaced = join == oldJoin ? newJoin : new Join(join.getType(), replaceJoin(join.getTable(), oldJoin, newJoin),
        join.getCondition(), join.getUsing(), join.getHints());
    return new TableRef(table.getSchema(), table.getOwner(), table.getName(), table.getAlias(), replaced,
        table.getNestedTable(), table.getSubquery(), table.getAttributes(), table.getAppliedFunctions(), null);
  }
}
