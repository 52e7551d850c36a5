// Placeholder until issue 11 brings app/web/CommonWebFragment: only the type that built files create.
package app.web;

import androidx.fragment.app.Fragment;

public class CommonWebFragment extends Fragment {
}
