// Placeholder until issue 4 writes app.ad.model.AdInfo (the web ad descriptor); only the type is
// used by the built files (web.bridge.callback.BridgeCallback).
package app.ad.model;

public class AdInfo {
}
