/*
 * Passes the app-download events of a splash ad to the owning SplashLoader as simple report
 * events, reaching the loader through the AdListener it was built with. Failure and pause reports
 * format the byte counts together with the file and app names. Finish and install reports format
 * only the names. Active and idle events produce no report.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import ad.crypto.ByteDecryptor;

public class DownloadListener2 implements TTAppDownloadListener {
    /**
     * Back-reference shared with the other listeners; only its loader field is read here.
     */
    public final AdListener adListener;

    public DownloadListener2(AdListener adListener) {
        this.adListener = adListener;
    }

    public static boolean checkFlag(int flag) {
        return false;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadActive(long currentBytes, long totalBytes, String fileName, String appName) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFailed(long currentBytes, long totalBytes, String fileName, String appName) {
        // The four values go to String.format in the order currentBytes, totalBytes, fileName,
        // appName. The two Longs need numeric specifiers in that order, or String.format throws.
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), Long.valueOf(currentBytes), Long.valueOf(totalBytes), fileName, appName));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Only fileName and appName are formatted, because a finished download reports no current
        // byte count.
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
        checkFlag(-1795325360);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onDownloadPaused(long currentBytes, long totalBytes, String fileName, String appName) {
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), Long.valueOf(currentBytes), Long.valueOf(totalBytes), fileName, appName));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onIdle() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAppDownloadListener
    public void onInstalled(String fileName, String appName) {
        this.adListener.loader.reportSimpleEvent(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), String.format(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), fileName, appName));
        checkFlag(-1462177166);
    }
}
