/*
 * Screen contract told only that an action succeeded, with no result data.
 */
package com.dordeno.question.view;

import com.dordeno.commitlibrary.base.IBaseView;

public interface ActionView extends IBaseView {
    void onActionSuccess();
}
