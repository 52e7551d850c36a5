// Placeholder until issue 11 brings app/ads/ui/SplashFragment: only the member that built files use.
package app.ads.ui;

import androidx.fragment.app.Fragment;

import vch.qqf.common.dto.QfqModuleConfig;

public class SplashFragment extends Fragment {
    public static SplashFragment newInstance(QfqModuleConfig config) {
        return new SplashFragment();
    }
}
