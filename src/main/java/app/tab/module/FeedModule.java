/*
 * Tab module whose page is a UserCenterFragment, created with feedAdGapTime and dialogAdGapTime
 * both set to 65 in its argument bundle.
 */
package app.tab.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.user.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class FeedModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();

        token("", true, 0.29607195F);
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }


    public static long token(String _token, boolean _flag, float _boost) {
                return -8379976578034665530L;
    }

}
