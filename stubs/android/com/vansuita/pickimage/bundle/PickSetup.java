// Stand-in for the PickImage library (com.vansuita.pickimage, not served by the registry): the texts
// and the largest side of the picked image for PickImageDialog. Own code, written from its callers.
package com.vansuita.pickimage.bundle;

import java.io.Serializable;

public class PickSetup implements Serializable {
    private String title;
    private String cameraButtonText;
    private String galleryButtonText;
    private String cancelText;
    private String progressText;
    private int maxSize;

    public PickSetup setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PickSetup setCameraButtonText(String cameraButtonText) {
        this.cameraButtonText = cameraButtonText;
        return this;
    }

    public String getCameraButtonText() {
        return cameraButtonText;
    }

    public PickSetup setGalleryButtonText(String galleryButtonText) {
        this.galleryButtonText = galleryButtonText;
        return this;
    }

    public String getGalleryButtonText() {
        return galleryButtonText;
    }

    public PickSetup setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public PickSetup setProgressText(String progressText) {
        this.progressText = progressText;
        return this;
    }

    public String getProgressText() {
        return progressText;
    }

    /** The picked bitmap is scaled down until neither side is longer than this; 0 keeps it whole. */
    public PickSetup setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
