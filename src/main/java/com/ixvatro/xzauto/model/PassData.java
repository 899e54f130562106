package com.ixvatro.xzauto.model;

import java.io.Serializable;

/**
 * The pictures ImageBanner shows and the one it opens at.
 */
public class PassData implements Serializable {
    /**
     * Page ImageBanner opens at; out-of-range values are clamped by its pager.
     */
    public int position;
    public String[] images;

    public PassData(int position, String[] images) {
        this.position = position;
        this.images = images;
    }
}
