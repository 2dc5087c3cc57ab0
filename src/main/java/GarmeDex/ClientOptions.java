package GarmeDex;

/** The base of a remote client's options types (a type bound of Client). */
class ClientOptions {
}
