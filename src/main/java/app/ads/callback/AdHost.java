package app.ads.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The page host that the ad helper attaches to: its fragment and activity, and the reward dialogs
 * that a step of the page's ad flow opens (1 = coin dialog, 2 = gift dialog, with their JSON).
 */
public interface AdHost {
    Fragment getFragment();

    Activity getActivity2();

    void onAdError(int step, String data);
}
