package com.pelronia.trafficquery.util;

import android.support.v4.app.Fragment;

/**
 * Base class of the home screen's tab fragments.
 */
public class BaseFragment extends Fragment {
}
