/*
 * Binds news items into one of three row layouts chosen by item type: one large image, a video
 * cover, or text only. Each bind first checks the private "find" preferences to mark the item
 * read. It then fills the title, category and read count, and colors the title by read state. The
 * video row also resizes its card to a 16:9 box from the screen width before loading the cover.
 */
package com.dordeno.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.commitlibrary.application.BaseApplication;
import com.dordeno.commitlibrary.utils.DensityUtil;
import com.dordeno.commitlibrary.utils.GlideImageLoader;
import com.dordeno.find.R;
import com.dordeno.find.entity.NewsItemEntity;

import java.text.DecimalFormat;
import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsItemEntity, BaseViewHolder> {

    private Context context;
    private Activity activity;


    /**
     * Registers three type-to-layout pairs; the switch in convert binds only these three types, so
     * an item of any other type gets the read check and nothing else.
     */
    public NewsListAdapter(Activity activity,Context context,List<NewsItemEntity> data) {
        super(data);
        this.context=context;
        this.activity=activity;
        //一张大图片
        addItemType(NewsItemEntity.TEXT, R.layout.find_news_item_layout);
        //视频
        addItemType(NewsItemEntity.VIDEO, R.layout.find_news_video_item_layout);
        //无图文
        addItemType(NewsItemEntity.NO_TEXT_AND_VIDEO, R.layout.find_news_no_video_and_text_item_layout);

    }


    @Override
    protected void convert(BaseViewHolder helper, NewsItemEntity item) {


        // Read state is stored under the news id as key, with the same id as value and -1 as the
        // default. A stored value equal to the id marks the item read. The flag is only ever set
        // to true here, so an item already marked read stays read.
        SharedPreferences sharedPreferences=context.getSharedPreferences("find", Context.MODE_PRIVATE);
       int readNewsId=sharedPreferences.getInt(item.getNews_id()+"",-1);
        if (readNewsId==item.getNews_id()){
            item.setRead(true);
        }
        // The view type comes from the holder, which was created for this item's type.
        switch (helper.getItemViewType()) {
            case NewsItemEntity.TEXT:
                //一张大图片
                TextView textView =helper.getView(R.id.tv_news_title);

                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_text_class, item.getCategory_name());

                // Counts below 10000 show as plain numbers. Larger ones are divided by 10000 and
                // shown with two decimals plus 万; for example, 15000 becomes 1.5 and shows
                // "1.50万".
                if (item.getRead_count()<10000){
                    helper.setText(R.id.tv_read_num, item.getRead_count()+"");
                }else {
                    float num= (float) item.getRead_count() / 10000;
                    // The count is at least 10000 here, so the quotient is at least 1 and its
                    // integer digits are printed in front of the decimals.
                    DecimalFormat df = new DecimalFormat(".00");//保留两位小数
                    String readNumStr = df.format(num);
                    helper.setText(R.id.tv_read_num, readNumStr+"万");
                }
                ImageView coverImage=helper.getView(R.id.iv_new_pic);
                GlideImageLoader.displayImage(activity,item.getCover_attach().getThumb(),coverImage);
                //是否已读
                if (item.isRead()){
                    //已读
                    textView.setTextColor(context.getResources().getColor(R.color.colorTextHint));
                }else {
                    textView.setTextColor(context.getResources().getColor(R.color.colorTextDeep));
                }

                break;
            case NewsItemEntity.VIDEO:

                //视频
                TextView videoTextView =helper.getView(R.id.tv_news_title);

                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_text_class, item.getCategory_name());

                // Same read-count formatting as the large-image row.
                if (item.getRead_count()<10000){
                    helper.setText(R.id.tv_read_num, item.getRead_count()+"");
                }else {
                    float num= (float) item.getRead_count() / 10000;
                    DecimalFormat df = new DecimalFormat(".00");//保留两位小数
                    String readNumStr = df.format(num);
                    helper.setText(R.id.tv_read_num, readNumStr+"万");
                }

                CardView container = helper.getView(R.id.cv_image_container);
                ImageView imageView =helper.getView(R.id.image);
                //计算控件宽高 16：9
                ViewGroup.LayoutParams params = container.getLayoutParams();
                // The width is the screen width less 20dp. The height divides by 16 before
                // multiplying, in integers: a width of 1060 gives 1060/16 = 66, times 9 = 594.
                int width= BaseApplication.screenWidth- DensityUtil.dp2px(mContext,20);
                params.width =width;
                params.height = params.width / 16 * 9;
                // The params are set back so the new size takes effect before the cover image
                // loads.
                container.setLayoutParams(params);
                GlideImageLoader.displayImage(activity,item.getVideo_attach().getCover_image_url(),imageView);

                //是否已读
                if (item.isRead()){
                    //已读
                    videoTextView.setTextColor(context.getResources().getColor(R.color.colorTextHint));
                }else {
                    videoTextView.setTextColor(context.getResources().getColor(R.color.colorTextDeep));
                }

                break;
            case NewsItemEntity.NO_TEXT_AND_VIDEO:
                // This row has no image; only the title, category, read count and read color are
                // set.
                TextView plainTextView =helper.getView(R.id.tv_news_title);

                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_text_class, item.getCategory_name());
                if (item.getRead_count()<10000){
                    helper.setText(R.id.tv_read_num, item.getRead_count()+"");
                }else {
                    float num= (float) item.getRead_count() / 10000;
                    DecimalFormat df = new DecimalFormat(".00");//保留两位小数
                    String readNumStr = df.format(num);
                    helper.setText(R.id.tv_read_num, readNumStr+"万");
                }

                //是否已读
                if (item.isRead()){
                    //已读
                    plainTextView.setTextColor(context.getResources().getColor(R.color.colorTextHint));
                }else {
                    plainTextView.setTextColor(context.getResources().getColor(R.color.colorTextDeep));
                }

                break;

        }
    }


}
