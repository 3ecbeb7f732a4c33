// Stand-in for DragImageViewer (Jungle2329), not served by any registry: the picture type the viewer shows.
package com.junglezhang.dragimageviewlib;

/**
 * A picture given to {@link DragImageViewer}: the address of the image to show.
 */
public interface DragImage {

    String getImageUrl();
}
