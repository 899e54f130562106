/*
 * Pairs a list of MLBizPictureData with an int index; neither field carries @Expose.
 */
package com.ixvatro.xzauto.model;

import java.io.Serializable;
import java.util.List;

public class MLShowPhotoData implements Serializable {

    public List<MLBizPictureData> mlBizPictureDatas;
    public int index;
}
