package GarmeDex;

/** The base of a remote client's state types (a type bound of Client). */
class ClientState {
}
