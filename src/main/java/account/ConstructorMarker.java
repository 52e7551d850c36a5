/*
 * Empty type whose instance, passed as null, picks a constructor overload.
 */
package account;

public class ConstructorMarker {
}
