// Stand-in for ShareSDK (MobTech), not served by any registry: Platform, members the app calls only; no real sharing or sign-in.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A share and sign-in target. The service is not available in this build: share() and
 * showUser() report onError to the listener, with a Throwable that says so.
 */
public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // Calls onError at once, on the caller's thread, whatever the params; the real share()
        // works in the background and reports later.
        reportUnavailable(ACTION_SHARE, "share");
    }

    /**
     * Asks for the user's profile, signing in first when needed; account null means the
     * signed-in user.
     */
    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR, "sign-in");
    }

    private void reportUnavailable(int action, String what) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(
                    "ShareSDK is not available in this build: " + what + " with " + getName() + " cannot be done"));
        }
    }

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
