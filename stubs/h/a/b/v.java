package h.a.b;

/**
 * Stand-in for the timeout type of the I/O library that the obfuscated sink and source interfaces
 * (h.a.b.t, h.a.b.u) return. Nothing in the project calls a member of it.
 */
public class v {
}
