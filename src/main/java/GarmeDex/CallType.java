package GarmeDex;

/** The kind of call for which a handler refreshes its state. */
enum CallType {
  CALL_TABLE_DATA
}
