/*
 * Shows msg as a short toast in the given context, one static call.
 */
package com.pelronia.trafficquery.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context mContext, String msg){
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }
}
