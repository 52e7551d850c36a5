// Placeholder until the web ad descriptor app.ad.model.AdInfo is written; only the type is used so far.
package app.ad.model;

public class AdInfo {
}
