package h.a.b;

/**
 * Stand-in for the byte buffer of the I/O library that the obfuscated sink and source interfaces
 * (h.a.b.t, h.a.b.u) name. Nothing in the project calls a member of it.
 */
public class c_2 {
}
