/*
 * Screen contract for a course order list: show the orders or an empty state.
 */
package com.dordeno.lesson.view;

import com.dordeno.commitlibrary.base.IBaseView;
import com.dordeno.lesson.entity.CourseOrderItemEntity;

import java.util.List;

public interface CourseOrderView extends IBaseView {

    void showOrders(List<CourseOrderItemEntity> list);

    void showEmpty();
}
