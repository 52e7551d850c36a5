/*
 * Mutable holder for a callback, package name, option string and timestamp.
 */
package app.ad.model2;

public class CallbackInfo {
  public String callback;
  public String pkgName;
  public String opt;
  public int timestamp;
}
