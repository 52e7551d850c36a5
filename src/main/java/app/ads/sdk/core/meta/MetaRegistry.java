package app.ads.sdk.core.meta;

/** The ad SDK's interaction extension, handed out by AdSdkFacade.getAdExtension(). */
public interface MetaRegistry {
}
