/*
 * Shows and edits the user's profile: avatar, nickname, sex, region and introduction. initView
 * attaches a ProfilePresenter, and initData asks it for the user info and the region list. It
 * answers through showUserInfo and showAreaDialog, which fill the views and the fields sex,
 * provinceId, cityId and areaId. Clicks open a gender dialog, the region dialog, the image picker
 * or the introduction screen, and their results change those same fields. The save button sends
 * them to updateUserInfo, and onSaveSuccess reloads everything. A new avatar is compressed into a
 * local file and uploaded as soon as it is picked, apart from save.
 */
package com.dordeno.mine.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dordeno.commitlibrary.base.BaseActivity;
import com.dordeno.commitlibrary.common_entity.AreaEntity;
import com.dordeno.commitlibrary.common_entity.UserInfoEntity;
import com.dordeno.commitlibrary.dialog.AreaDialog;
import com.dordeno.commitlibrary.dialog.CommonDialog;
import com.dordeno.commitlibrary.dialog.UpdateGenderDialog;
import com.dordeno.commitlibrary.model.StringPair;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.commitlibrary.utils.ImageCompressor;
import com.dordeno.commitlibrary.utils.ToastUtil;
import com.dordeno.commitlibrary.widget.CircleImageView;
import com.dordeno.mine.R;
import com.dordeno.mine.R2;
import com.dordeno.mine.view.UserInfoView;
import com.dordeno.mine.presenter.ProfilePresenter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoActivity extends BaseActivity implements AreaDialog.AreaSelectListener, UserInfoView {

    /**
     * Target file for the compressed avatar; it is rebuilt before each picker launch, and
     * onActivityResult uploads it only once it exists.
     */
    private File avatarFile;
    @BindView(R2.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.civ_icon)
    CircleImageView civIcon;//头像
    @BindView(R2.id.edit_user_name)
    EditText editUserName;//用户名
    @BindView(R2.id.tv_choose_user_agent)
    TextView tvChooseUserAgent;//性别
    @BindView(R2.id.tv_show_user_identity)
    TextView tvShowUserIdentity;//身份
    @BindView(R2.id.tv_show_user_address)
    TextView tvShowUserAddress;//地址
    @BindView(R2.id.tv_show_user_introduction)
    TextView tvShowUserIntroduction;//简介
    @BindView(R2.id.btn_save_user_info)
    Button btnSaveUserInfo;//保存修改好的 用户名 性别 地址 简介

    /**
     * Sex code sent on save: 0 for unset, 1 for "男" and 2 for "女", as mapped in showUserInfo and
     * updateSexText.
     */
    private int sex = 0;
    /**
     * Picker selection count; onActivityResult reads only the first returned item.
     */
    private int selectLimit = 1;
    /**
     * Region ids kept in step with the address text; they come from showUserInfo or
     * onAreaSelected, preselect the area dialog, and are sent as strings on save.
     */
    private int provinceId;
    private int cityId;
    private int areaId;


    /**
     * Null until showAreaDialog runs; the address view stays disabled until then, so its click
     * cannot reach this field while it is null.
     */
    private AreaDialog areaDialog;
    private ProfilePresenter userPresenter;

    /**
     * 回显的头像地址 可能为null
     */
    private String headImageUrl;
    /**
     * 上次保存的名字 用于修改 头像发指令之后 回显
     */
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        // The presenter must be attached before initData, which loads nothing unless the view is
        // attached.
        userPresenter = new ProfilePresenter();
        userPresenter.attachView(this);
        // Also set here, so a picker result that reaches a recreated screen has the file too.
        avatarFile = new File(makeDir("avatar"), "avatar.jpg");


        /*标题*/
        tvTitle.setText(getResources().getString(R.string.mine_user_info));

        ivRightImage.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);


        //地址选择器在地区数据加载完成前不可用
        tvShowUserAddress.setEnabled(false);

        //默认不获取焦点
        editUserName.clearFocus();

        //过滤器
        InputFilter[] filters = {new NicknameFilter()};
        // setFilters replaces the filter array, so NicknameFilter is the only filter on the
        // nickname field.
        editUserName.setFilters(filters);

        // ImagePicker is a shared singleton, so these settings stay in force for any later picker
        // launch until something changes them; here they give an 800 by 800 circular crop frame
        // and a 1000 by 1000 output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // The limit is set here and again before each launch, so the picker state matches
        // selectLimit even if it was changed elsewhere.
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//圆形裁剪框;
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void initListener() {
        // Every click goes to onClick, which tells the views apart by id.
        civIcon.setOnClickListener(this);
        tvChooseUserAgent.setOnClickListener(this);
        tvShowUserIntroduction.setOnClickListener(this);
        tvShowUserAddress.setOnClickListener(this);
        btnSaveUserInfo.setOnClickListener(this);

        llTitleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Both loads end in callbacks, showUserInfo and showAreaDialog; onSaveSuccess calls this
        // again to refresh the screen.
        if (userPresenter.isViewAttached()) {
            userPresenter.loadUserInfo();
            userPresenter.loadRegions();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_back) {
            onBackPressed();
        }

        if (view.getId() == R.id.civ_icon) {
//打开图片选择器
                avatarFile = new File(makeDir("avatar"), "avatar.jpg");
                ImagePicker.getInstance().setSelectLimit(selectLimit);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 100);

        }
        if (view.getId() == R.id.tv_choose_user_agent) {
            //选择性别
            UpdateGenderDialog updateGenderDialog = new UpdateGenderDialog(this, sexText -> UserInfoActivity.this.updateSexText(sexText));
            updateGenderDialog.show();
        }
        if (view.getId() == R.id.tv_show_user_introduction) {
            //修改简介
            Intent intent = new Intent(this,IntroductionChangeActivity.class);
            // Request 102 pairs with result code 10086 in onActivityResult, which reads the
            // "introduction" extra.
            startActivityForResult(intent,102);
        }
        if (view.getId() == R.id.tv_show_user_address) {
            // Reachable only after showAreaDialog has built the dialog and enabled this view.
            areaDialog.show();
        }
        if (view.getId() == R.id.btn_save_user_info) {
            //保存修改
            if (userPresenter.isViewAttached()){

                // When the view shows the placeholder for an empty introduction, an empty string
                // is sent instead, so the placeholder is never saved as text.
                String intro = !(tvShowUserIntroduction.getText().equals(getResources().getString(R.string.mine_no_user_intr))) ?  tvShowUserIntroduction.getText().toString() : "";
                // Numbers go as decimal strings; before any user info or choice arrives, sex and
                // the region ids are still 0 and are sent as "0".
                userPresenter.updateUserInfo(editUserName.getText().toString(),sex+"",intro,provinceId+"",cityId+"",areaId+"");
            }
        }
    }

    private void updateSexText(String sexText) {
        tvChooseUserAgent.setText(sexText);
        // Any label other than "男" maps to 2.
        if (sexText.equals("男")){
            sex = 1;
        }else {
            sex = 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code first and request code second: picker items with
        // request 100, code 1005 with request 101, and 10086 with request 102 from
        // IntroductionChangeActivity.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {


                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    //每次选择都只会充1张图片
                    String path = images.get(0).path;
                    // Each pick overwrites the same avatar file; the exists check below skips the
                    // upload when no file was written.
                    ImageCompressor.compress(path, avatarFile.getAbsolutePath());
                }

                if (avatarFile != null && avatarFile.exists() && userPresenter.isViewAttached()) {
                    userPresenter.uploadAvatar(avatarFile);
                }

            }
        } else if (resultCode == 1005) {

            // Same compress-and-upload steps as the branch above, but keyed to result code 1005
            // and the "extra_image_items" extra.
            if (data != null && requestCode == 101) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                if (images != null) {
                    //每次选择都只会充1张图片
                    String path = images.get(0).path;
                    ImageCompressor.compress(path, avatarFile.getAbsolutePath());
                }

                if (avatarFile != null && avatarFile.exists() && userPresenter.isViewAttached()) {
                    userPresenter.uploadAvatar(avatarFile);
                }
            }
        }else if (resultCode == 10086){

            if (data != null && requestCode == 102) {

                String introduction = data.getStringExtra("introduction");

                // An empty introduction brings back the placeholder text and hint colour, the same
                // as showUserInfo does.
                if (!introduction.isEmpty()){
                    //简介 改变了
                    tvShowUserIntroduction.setText(introduction);
                    tvShowUserIntroduction.setTextColor(getResources().getColor(R.color.colorTextDeep));
                }else {
                    tvShowUserIntroduction.setText(getResources().getString(R.string.mine_no_user_intr));
                    tvShowUserIntroduction.setTextColor(getResources().getColor(R.color.colorTextHint));
                }
            }
        }
    }

    @Override
    public final void onSaveSuccess() {
        // Reloading makes showUserInfo run again, which repaints the fields and posts the
        // name-and-avatar event to other pages.
        initData();
        ToastUtil.showShort("保存成功");
    }

    @Override
    public final  void showUserInfo(UserInfoEntity userInfo) {

            nickname = userInfo.getNickname();
            editUserName.setText(nickname);

            String sexText = "";

            // A code other than 0, 1 or 2 leaves the label empty, while sex still takes the raw
            // code.
            switch (userInfo.getSex()) {
                case 0:
                    sexText = "未设置";
                    break;
                case 1:
                    sexText = "男";
                    break;
                case 2:
                    sexText = "女";
                    break;
            }

            sex = userInfo.getSex();
            tvChooseUserAgent.setText(sexText);
            // Province, city and area names are joined with single spaces, for example "P C A".
            tvShowUserAddress.setText(userInfo.getProvince_name() + " " + userInfo.getCity_name() + " " + userInfo.getArea_name());

            //记录当前地区，用于地址弹窗的默认选中
            provinceId = userInfo.getProvince();
            cityId = userInfo.getCity();
            areaId = userInfo.getArea();

            //修改过 介绍就显式 修改过的 内容
            if (!userInfo.getIntroduction().isEmpty()){
                tvShowUserIntroduction.setText(userInfo.getIntroduction());
                tvShowUserIntroduction.setTextColor(getResources().getColor(R.color.colorTextDeep));
            }else {
                tvShowUserIntroduction.setText(getResources().getString(R.string.mine_no_user_intr));
                tvShowUserIntroduction.setTextColor(getResources().getColor(R.color.colorTextHint));
            }

            //头像回显
            headImageUrl = userInfo.getHeadimgurl();
        // The new avatar is shown only when there is an avatar URL; the event is posted either way,
        // so a name change alone also reaches other pages, which keep their picture without a URL.
        if (headImageUrl != null && !TextUtils.isEmpty(headImageUrl)){
            //显示新的头像
            GlideImageLoader.displayHeadImage(this,headImageUrl,civIcon);
        }
            //通知其他页面更新名字和头像
            EventBus.getDefault().post(new StringPair(headImageUrl,nickname));

    }

    @Override
    public final void showAreaDialog(List<AreaEntity> areaEntities) {
        // Rebuilt on each region load; selectArea uses whatever ids are set now, which are the
        // user's own only if showUserInfo ran first.
        areaDialog = new AreaDialog(this)
                .setListener(this)
                //添加所有省级
                .addProvinces(areaEntities)
                .selectArea(provinceId, cityId, areaId);
        tvShowUserAddress.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView; after this the isViewAttached checks in this class no
        // longer pass.
        userPresenter.detachView();
    }

    @Override
    public final void onAreaSelected(int provinceId, int cityId, int areaId, String provinceName, String cityName, String areaName) {
        // Only the ids and the label change here; nothing is sent until the save button is
        // pressed.
        this.provinceId = provinceId;
        this.cityId  = cityId;
        this.areaId = areaId;

        tvShowUserAddress.setText(provinceName + " " + cityName + " " + areaName);
    }

    //限制昵称长度，一个汉字按两个字符计算
    private final class NicknameFilter implements InputFilter {
        /**
         * Matches a single CJK unified ideograph in the range U+4E00 to U+9FA5.
         */
        String chinesePattern = "[\\u4e00-\\u9fa5]";
        /**
         * Weighted limit: each character counts one, and each matched ideograph counts one more.
         */
        int maxLength = 16;

        public NicknameFilter() {
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The weight is the length plus the ideograph count, for both the current text and the
            // input. For example, dest "abcdefgh" weighs 8 and source "张三李四" weighs 4+4=8, so a
            // total of 16 is accepted; one more letter makes 17, and that input is rejected with a
            // dialog.
            if (dest.toString().length() + this.countChineseChars(dest.toString()) + (source.toString().length() + this.countChineseChars(source.toString())) > this.maxLength) {
                CommonDialog dialog = new CommonDialog.Builder(UserInfoActivity.this,"昵称长度为4-16个字符哦，一个汉字两个字符").build();
                dialog.show();
                // Returning an empty string drops the whole input rather than a trimmed part of
                // it.
                return "";
            }

            return source;
        }

        private int countChineseChars(String text) {
            Pattern pattern = Pattern.compile(this.chinesePattern);
            Matcher matcher = pattern.matcher(text);
            int count = 0;
            // The pattern has no capture groups, so groupCount is 0 and the inner loop adds
            // exactly one per match.
            int groupCount = matcher.groupCount();

            while (matcher.find()) {
                for (int group = 0; group <= groupCount; ++group) {
                    ++count;
                }
            }

            return count;
        }
    }
}
