// Stand-in for the vendor union SDK's exit-dialog callback (package as the app names it).
package channel.login.sdk.api;

public interface ExitListener {
    void onConfirm();

    void onCancel();
}
