/*
 * Empty type, used as a constructor parameter that receives null.
 */
package account;

public class DegradeInfo {
}
