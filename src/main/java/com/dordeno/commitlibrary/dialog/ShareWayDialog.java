/*
 * Lets the user pick one of three share targets and hands the stored content to ShareHelper.
 * Content is loaded beforehand by setShareData or setShareInfo, which set shareType and the string
 * fields, and setCallback supplies the callback that is passed through. On a tap, onClick maps the
 * view id to a platform key and shareTo builds the helper. shareTo then calls the share method
 * that matches shareType, and the dialog is dismissed afterwards.
 */
package com.dordeno.commitlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.R2;
import com.dordeno.commitlibrary.common_entity.ShareDataEntity;
import com.dordeno.commitlibrary.utils.ShareHelper;

public class ShareWayDialog extends Dialog implements View.OnClickListener {
    @BindView(R2.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R2.id.ll_share_pyq)
    LinearLayout llSharePyq;
    @BindView(R2.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R2.id.tv_cancel_share)
    TextView tvCancelShare;


    /**
     * Kept only to hand to ShareHelper's builder in shareTo.
     */
    private Context context;

    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * 分享类型 0-分享链接  1-分享网络图片  2-分享本地图片
     */
    private int shareType;


    /**
     * Read when a tile is tapped, not when the dialog is shown, so it can be set after show(); it
     * stays null until setCallback is called.
     */
    private ShareHelper.ShareCallback shareCallback;

    public ShareWayDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_dialog_share_way_layout);
        ButterKnife.bind(this);
        llShareWx.setOnClickListener(this);
        llSharePyq.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        tvCancelShare.setOnClickListener(this);
    }

    public final ShareWayDialog setShareData(ShareDataEntity bean ) {
        // An image URL takes priority: when it is non-empty, only that URL is stored, as type 1,
        // and the title, description and link keep their earlier values. Otherwise type 0 copies
        // the title, description and page URL, and uses the thumbnail URL as the image.
        if(!TextUtils.isEmpty(bean.getShare_image_url())){
            this.shareType = 1;
            this.shareImageUrl = bean.getShare_image_url();
        }else{
            this.shareType = 0;
            this.shareTitle = bean.getShare_title();
            this.shareDescription = bean.getShare_description();
            this.shareUrl = bean.getShare_wap_url();
            this.shareImageUrl = bean.getShare_thumb_url();
        }
        return this;
    }


    public final ShareWayDialog setShareInfo(String shareTitle, String shareDescription, String shareUrl, String shareImageUrl) {
        // Always selects link sharing, type 0; the strings are stored as given, with no empty
        // checks.
        this.shareType = 0;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        return this;
    }

    @Override
    public void show() {
        super.show();
        //设置宽度
        if (this.getWindow() != null) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.getWindow().setAttributes(lp);
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to a platform key for ShareHelper; the cancel text matches none of these
        // and only reaches the dismiss below.
        if (v.getId() == R.id.ll_share_wx) {
            shareTo("wx");
        }
        if (v.getId() == R.id.ll_share_pyq) {
            shareTo("wx_moments");
        }
        if (v.getId() == R.id.ll_share_qq) {
            shareTo("qq");
        }
        // Runs for every click, after any shareTo call, so every tap closes the dialog.
        dismiss();
    }

    /**
     * 分享
     *
     * @param platform 分享平台
     */
    private void shareTo(String platform) {
        // A fresh builder is made on each tap, carrying the context, platform and callback; what
        // gets shared then depends on shareType.
        ShareHelper.ShareHelperBuilder builder = new ShareHelper.ShareHelperBuilder()
                .setContext(context)
                .setPlatform(platform)
                .setCallback(shareCallback);
        // Nothing sets type 2; any other value shares nothing.
        switch (shareType) {
            case 0:
                builder.build(shareTitle, shareDescription, shareUrl, shareImageUrl).share();
                break;
            case 1:
                // Type 1 sends only the image URL; the title, description and link are not used.
                builder.buildWithImageUrl(shareImageUrl).share();
                break;
            case 2:
                builder.buildWithImagePath(shareImageUrl).share();
                break;
            default:
                break;
        }
    }

    //传入监听
    public final ShareWayDialog setCallback(ShareHelper.ShareCallback shareCallback) {
        // Returns this, so it chains with setShareData or setShareInfo before show().
        this.shareCallback = shareCallback;
        return this;
    }
}
