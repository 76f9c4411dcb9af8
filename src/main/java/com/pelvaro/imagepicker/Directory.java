/*
 * Wraps a folder path, derives its display name and preview image from it, and orders folders by
 * that name.
 */
package com.pelvaro.imagepicker;

public class Directory implements Comparable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreviewPath() {
        return GalleryUtils.getPreviewImage(path);
    }

    public String getFileName() {
        // Takes the text after the last slash; with no slash, lastIndexOf gives -1, so the whole
        // path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @Override
    public int compareTo(Object another) {
        return getFileName().compareTo(((Directory) another).getFileName());
    }
}
