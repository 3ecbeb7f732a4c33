/*
 * Marker view interface for the status screen that adds nothing to IBaseView.
 */
package com.dordeno.perfection.view;

import com.dordeno.commitlibrary.base.IBaseView;

public interface StatusView extends IBaseView {
}
