// Stand-in for AndroidX fragment's Fragment, the type FragmentException names as BaseFragment.
package test;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
