/*
 * Callbacks through which a news list presenter delivers a page of items or a load failure.
 */
package com.dordeno.find.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.find.entity.NewsItemEntity;

import java.util.List;

public interface NewsListView extends IBaseView {
    void showError();

    void showNews(List<NewsItemEntity> list);
}
