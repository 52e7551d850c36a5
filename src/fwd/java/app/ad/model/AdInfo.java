// Placeholder until the web ad descriptor app.ad.model.AdInfo is written (issue 3, with web/**).
package app.ad.model;

public class AdInfo {
}
