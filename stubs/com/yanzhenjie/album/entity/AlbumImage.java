// Stand-in for the yanzhenjie Album picker: one picture, by its file path.
package com.yanzhenjie.album.entity;

public class AlbumImage {

    private final String mPath;

    public AlbumImage(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
