package com.pelronia.trafficquery.util;

import android.app.Activity;

/**
 * Base class of the app's plain screens.
 */
public class BaseActivity extends Activity {
}
