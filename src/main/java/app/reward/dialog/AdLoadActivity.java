/*
 * Hosts a full-screen ad and has no layout of its own. onCreate reads four request parameters,
 * either from the launching Intent or, after recreation, from the saved Bundle, and then calls
 * loadAd. loadAd builds an AdRequest from those fields, asks the SDK factory for a FullScreenAd
 * bound to this activity, and shows it. The activity finishes itself when the ad is clicked,
 * dismissed or fails, and at once if no ad object comes back. onSaveInstanceState writes the same
 * four fields, so a recreated instance requests the same ad.
 */
package app.reward.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.crypto.ByteDecryptor;
import ad.core.AdSdkFacade;
import ad.core.FullScreenAd;
import ad.config.AdRequest;

import app.reward.sdk.R;

public class AdLoadActivity extends Activity {

    public int interactionType;
    public String adCode;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The interaction type falls back to 1 when the Intent has no such extra, and the
            // three strings stay null when absent.
            interactionType = intent.getIntExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 1);
            adCode = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            actionId = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            taskId = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // These keys must match the ones written in onSaveInstanceState; a missing int key
            // yields 0 here, not the Intent default of 1.
            interactionType = savedInstanceState.getInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            adCode = savedInstanceState.getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            actionId = savedInstanceState.getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            taskId = savedInstanceState.getString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        loadAd();
    }

    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        FullScreenAd fcAd = AdSdkFacade.getAdFactory().createFullScreenAd(adRequest, AdLoadActivity.this);
        // Without an ad object there is nothing to show, so the activity closes instead of staying
        // open with no content.
        if (fcAd == null) {
            finish();
            return;
        }
        fcAd.show(null, new FullScreenAd.FullScreenListener() {

            // Showing the ad needs no action; the activity stays open until one of the callbacks
            // below.
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onError(int i, String s) {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), interactionType);
        outState.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), adCode);
        outState.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), actionId);
        outState.putString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), taskId);
        // The fields are written before the superclass call, under the keys onCreate reads back.
        super.onSaveInstanceState(outState);
    }
}
