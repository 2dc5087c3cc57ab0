package GarmeDex;

/** Runs a NOT visitor over its criterion and gives the criterion the result. */
class Evaluator {
  public void run(NotVisitor visitor) throws Exception {
    visitor.criterion.setExpression(visitor.visit(visitor.criterion.getExpression()));
  }
}
