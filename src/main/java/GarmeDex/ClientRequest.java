package GarmeDex;

/** The base of a remote client's request types (a type bound of Client). */
class ClientRequest {
}
