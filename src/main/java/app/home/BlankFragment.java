/*
 * Empty fragment with no layout or behaviour of its own.
 */
package app.home;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {
}
