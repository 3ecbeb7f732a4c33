// Stand-in for lzy ImagePicker, not served by any registry: the crop frame's shapes.
package com.lzy.imagepicker.view;

/**
 * Only the frame shapes are here; in ImagePicker this class is the crop view itself.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
