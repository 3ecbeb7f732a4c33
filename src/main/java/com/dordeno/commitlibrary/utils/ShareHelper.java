/*
 * Shares content through ShareSDK. A builder collects the context, the platform key (default
 * "all") and an optional callback, and then creates either a link share (title, text, url,
 * imageUrl) or an image share with type "1" for a network URL or "2" for a local path. share()
 * switches on the platform key: "wx", "wx_moments" and "qq" send directly through the matching
 * ShareSDK platform, while "all" opens the OnekeyShare picker. For the direct keys, the choice
 * between link and image share depends on whether image and imageType are both empty. The direct
 * paths pass SDK results to ShareCallback.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 所有分享帮助类
 */
public final class ShareHelper {
    /**
     * Used only by the "all" path, which needs it to show the OnekeyShare picker.
     */
    private Context context;

    /**
     * One of "wx", "wx_moments", "qq" or "all"; share() matches any other value with no case and
     * does nothing.
     */
    private String platform;

    private String title;

    private String text;

    private String url;

    private String image;

    /**
     * "1" means image holds a network URL and "2" a local file path; only the image constructor
     * sets it.
     */
    private String imageType;

    private String imageUrl;

    private ShareCallback callback;

    /**
     * 图片分享
     */
    private ShareHelper(Context context,
                        String platform,
                        String image,
                        String imageType,
                        ShareCallback callback) {
        // Leaves title, text, url and imageUrl null, so this helper always takes the image branch
        // for the direct platforms.
        this.context = context;
        this.platform = platform;
        this.image = image;
        this.imageType = imageType;
        this.callback = callback;
    }

    /**
     * text分享
     */
    private ShareHelper(Context context,
                        String platform,
                        String title,
                        String text,
                        String url,
                        String imageUrl,
                        ShareCallback callback) {
        // Leaves image and imageType null, which is what makes share() choose the link branch.
        this.context = context;
        this.platform = platform;
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    /**
     * 分享
     */
    public final void share() {
        switch (this.platform) {
            case "wx"://微信好友
                // Both fields must be empty for a link share; the builder's image variants always
                // set imageType, so a helper built from them goes to the image branch even when
                // the image string is empty.
                if (TextUtils.isEmpty(this.image) && TextUtils.isEmpty(this.imageType)) {
                    startShareMultiData(this.title, this.text, this.url, this.imageUrl, callback,  Wechat.NAME);
                } else {
                    startShareImage(this.image, this.imageType, callback, Wechat.NAME);
                }
                break;
            case "wx_moments"://微信朋友圈
                if (TextUtils.isEmpty(this.image) && TextUtils.isEmpty(this.imageType)) {
                    startShareMultiData(this.title, this.text, this.url, this.imageUrl, callback,  WechatMoments.NAME);
                } else {
                    startShareImage(this.image, this.imageType, callback, WechatMoments.NAME);
                }
                break;
            case "qq"://QQ
                if (TextUtils.isEmpty(this.image) && TextUtils.isEmpty(this.imageType)) {
                    // QQ has its own methods because its link share puts the URL in the title URL
                    // rather than the web page URL.
                    startShareMultiDataToQq(this.title, this.text, this.url, this.imageUrl, callback,  QQ.NAME);
                } else {
                    startShareImageToQq(this.image, this.imageType, callback, QQ.NAME);
                }
                break;
            case "all":
                // This path uses only the link fields; image and imageType are not passed, so an
                // image-built helper opens the picker with null title, text and url.
                startShareAll(this.context, this.title, this.text, this.url, this.imageUrl, callback);
                break;
                // For an unknown key nothing is shared and the callback is never called.
                default:break;
        }
    }

    /**
     * Sets up the one-tap picker with title, link, text and image, and lets the user choose the
     * target platform in the SDK's own UI.
     */
    private void startShareAll(Context context, String title, String text, String url, String imageUrl, ShareCallback callback) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        //链接
        oks.setTitleUrl(url);
        //链接
        oks.setUrl(url);
        //text是分享文本
        oks.setText(text);
        //imageType为2时imageUrl是本地路径，否则是网络图片
        if (!"2".equals(imageType)) {
            // Only imageType "2" is passed as a local file path; the text share's null imageType,
            // like "1", sends imageUrl as a network URL.
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imageUrl);
        }
        //启动分享GUI
        oks.show(context);
    }

    /**
     * Sends a web page share to a WeChat platform: the link goes into setUrl, and imageUrl is used
     * as a network thumbnail.
     */
    private void startShareMultiData(String title, String text, String url,
                                     String imageUrl, ShareCallback callback, String platformStr) {
        Platform.ShareParams sp = new Platform.ShareParams();
    /* 设置分享内容 */
        sp.setUrl(url);
        sp.setTitle(title);
        sp.setText(text);
    /* 网络图片的url */
        sp.setImageUrl(imageUrl);
        sp.setShareType( Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformStr);
        // The listener wraps each ShareSDK callback, drops the Platform argument and passes the
        // action code and result on; without a callback no listener is set here.
        if (callback != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    callback.onComplete(i, hashMap);
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    callback.onError(i, throwable);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    callback.onCancel(i);
                }
            });
        }
        platform.share(sp);
    }

    /**
     * Sends a pure image share under the fixed title "图片分享". For an imageType other than "1" or
     * "2", no image is set at all.
     */
    private void startShareImage(String localImgPath, String imageType, ShareCallback callback, String platformStr) {
        String imageTitle = "图片分享";
        Platform.ShareParams sp = new Platform.ShareParams();
    /* 设置分享标题 */
        sp.setTitle(imageTitle);
    /* imageType为1时是网络图片url，为2时是本地路径 */
        if ("1".equals(imageType)) {
            sp.setImageUrl(localImgPath);
        } else if ("2".equals(imageType)) {
            sp.setImagePath(localImgPath);
        }
        sp.setShareType( Platform.SHARE_IMAGE);
        Platform platform = ShareSDK.getPlatform(platformStr);
        if (callback != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    callback.onComplete(i,hashMap);
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    callback.onError(i,throwable);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    callback.onCancel(i);
                }
            });
        }
        platform.share(sp);
    }

    /**
     * Same as the WeChat link share, except that the link goes into setTitleUrl, the field QQ uses
     * for the share's target.
     */
    private void startShareMultiDataToQq(String title, String text, String url,
                                     String imageUrl, ShareCallback callback, String platformStr) {
        Platform.ShareParams sp = new Platform.ShareParams();
        /* 设置分享内容 */
        sp.setTitleUrl(url);
        sp.setTitle(title);
        sp.setText(text);
        /* 网络图片的url */
        sp.setImageUrl(imageUrl);
        sp.setShareType( Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformStr);
        if (callback != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    callback.onComplete(i, hashMap);
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    callback.onError(i, throwable);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    callback.onCancel(i);
                }
            });
        }
        platform.share(sp);
    }

    /**
     * Unlike the WeChat image share, it sets no title and sends only the image, under the same
     * "1"/"2" rule.
     */
    private void startShareImageToQq(String localImgPath, String imageType, ShareCallback callback, String platformStr) {
        Platform.ShareParams sp = new Platform.ShareParams();
/* imageType为1时是网络图片url，为2时是本地路径 */
        if ("1".equals(imageType)) {
            sp.setImageUrl(localImgPath);
        } else if ("2".equals(imageType)) {
            sp.setImagePath(localImgPath);
        }
        sp.setShareType( Platform.SHARE_IMAGE);
        Platform platform = ShareSDK.getPlatform(platformStr);
        if (callback != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    callback.onComplete(i,hashMap);
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    callback.onError(i,throwable);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    callback.onCancel(i);
                }
            });
        }
        platform.share(sp);
    }


    /**
     * 分享回调
     */
    public interface ShareCallback {
        /**
         * action is the action code passed through from ShareSDK; result is the SDK's result data.
         */
        void onComplete(int action, HashMap<String, Object> result);
        /**
         * Receives the action code from ShareSDK and the throwable the SDK reported.
         */
        void onError(int action,Throwable throwable);
        /**
         * Receives the action code from ShareSDK when the user cancels the share.
         */
        void onCancel(int action);
    }

    /**
     * 构造类
     */
    public static final class ShareHelperBuilder {

        private Context context;

        private String platform;

        /**
         * Optional: when left null, the direct share paths register no listener.
         */
        private ShareCallback callback;

        public ShareHelperBuilder() {
            // A builder whose platform is never set shares through the "all" picker.
            this.platform = "all";
        }

        /**
         * Only the "all" path reads the context, so a direct WeChat or QQ share works without it.
         */
        public final ShareHelperBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public final ShareHelperBuilder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public final ShareHelperBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * 文字链接分享
         *
         * @param title    标题
         * @param text     text
         * @param url      url地址
         * @param imageUrl 图片地址
         * @return ShareHelper
         */
        public final ShareHelper build(String title, String text, String url, String imageUrl) {
            // Creates a link share; imageUrl is sent as a network image URL, both on the direct
            // platforms and in the picker.
            return new ShareHelper(this.context,
                    this.platform,
                    title,
                    text,
                    url,
                    imageUrl,
                    callback
            );
        }


        /**
         * 网络图片分享
         *
         * @param image 网络图片路径
         * @return ShareHelper
         */
        public final ShareHelper buildWithImageUrl(String image) {
            // Marks the image as a network URL with type "1", so it goes into setImageUrl.
            return new ShareHelper(this.context,
                    this.platform,
                    image,
                    "1",
                    callback
            );
        }
        /**
         * 本地图片分享
         *
         * @param image 本地图片路径
         * @return ShareHelper
         */
        public final ShareHelper buildWithImagePath(String image) {
            // Marks the image as a local file with type "2", so it goes into setImagePath.
            return new ShareHelper(this.context,
                    this.platform,
                    image,
                    "2",
                    callback
            );
        }
    }
}
