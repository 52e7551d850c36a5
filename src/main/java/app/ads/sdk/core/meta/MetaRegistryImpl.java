package app.ads.sdk.core.meta;

/** The ad SDK's interaction extension; it registers nothing of its own. */
public class MetaRegistryImpl implements MetaRegistry {
}
