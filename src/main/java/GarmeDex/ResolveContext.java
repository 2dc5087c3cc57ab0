package GarmeDex;

/** Where products are resolved: the bind index (scope) of their values, and the CTE they belong to, if any. */
class ResolveContext {
  private final int scope;
  private CteDefinition cte;

  ResolveContext(int scope) {
    this.scope = scope;
  }

  public void setCte(CteDefinition cte) {
    this.cte = cte;
  }

  public int getScope() {
    return this.scope;
  }
}
