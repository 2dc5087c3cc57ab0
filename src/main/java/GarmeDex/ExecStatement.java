/*
 * Holds a parsed EXEC call, such as CreateSchema TableName=?, as procedure and named arguments.
 */
package GarmeDex;

/** EXEC procedure name=value, ... */
class ExecStatement extends Statement {
  final String procedure;
  final NodeList<NamedArgument> arguments;

  ExecStatement(String procedure, NodeList<NamedArgument> arguments) {
    this.procedure = procedure;
    this.arguments = arguments;
  }
}
