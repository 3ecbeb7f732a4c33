// Stand-in for ShareSDK's OnekeyShare (MobTech), not served by any registry: members the app calls only; no real sharing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * The library's share picker. The service is not available in this build, so show() opens
 * nothing and only logs that.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void show(Context context) {
        Log.w("OnekeyShare", "ShareSDK is not available in this build: nothing shared " + params);
    }
}
