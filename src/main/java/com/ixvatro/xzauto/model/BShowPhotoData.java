/*
 * Bundles a list of BBizPictureData groups with an int index; neither field carries @Expose.
 */
package com.ixvatro.xzauto.model;

import java.io.Serializable;
import java.util.List;

public class BShowPhotoData implements Serializable {
    public List<BBizPictureData> mlBizPictureDatas;
    public int index;
}
