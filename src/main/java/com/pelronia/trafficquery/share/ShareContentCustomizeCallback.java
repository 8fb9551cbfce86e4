/*
 * Callback handed a share platform together with its share parameters.
 */
package com.pelronia.trafficquery.share;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
