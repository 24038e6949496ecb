/*
 * Empty Fragment subclass that screens can extend as a shared base.
 */
package com.brisavel.edu.app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
