package GarmeDex;

import java.util.List;

/** Walks statements; a visitor made by another one gets it as its parent and shares its warnings. */
public abstract class StatementVisitor {
  protected final StatementVisitor parent;
  protected List<Exception> warnings;

  public StatementVisitor(StatementVisitor parent, List<Exception> warnings) {
    this.parent = parent;
    this.warnings = warnings;
  }

  /** Visits a statement in a scope of names (null when there is none). */
  public abstract void visitNode(Statement node, NameScope scope) throws Exception;
}
