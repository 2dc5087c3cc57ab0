package GarmeDex;

/** A statement that gives rows: its context and the ? parameters it references. */
public class QueryStatement extends Statement {
  private final StatementContext context;
  private NodeList<ValueExpression> references = new NodeList<ValueExpression>();

  QueryStatement(StatementContext context) {
    this.context = context;
  }

  public StatementContext getContext() {
    return this.context;
  }

  public NodeList<ValueExpression> getReferences() {
    return this.references;
  }

  public void setReferences(NodeList<ValueExpression> references) {
    this.references = references;
  }
}
