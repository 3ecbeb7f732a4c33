// Stand-in for lzy ImagePicker, not served by any registry: a picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** The image file's path. */
    public String path;
}
