/*
 * Stub for Glide 3 under its shortened names: b(Context) and a(Activity) with; then a(String|File)
 * load, a(float) thumbnail, c() centre crop, d() fit centre, a(int) placeholder, a(DiskCacheStrategy)
 * disk cache, a(ImageView) into. Hands on to Glide 4.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class e_2 {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public static e_2 a(Activity activity) {
        return new e_2(Glide.with(activity));
    }

    public e_2 a(String path) {
        request = manager.load(path);
        return this;
    }

    public e_2 a(File file) {
        request = manager.load(file);
        return this;
    }

    public e_2 a(float sizeMultiplier) {
        request = request.thumbnail(sizeMultiplier);
        return this;
    }

    public e_2 c() {
        request = request.centerCrop();
        return this;
    }

    public e_2 d() {
        request = request.fitCenter();
        return this;
    }

    public e_2 a(int placeholderId) {
        request = request.placeholder(placeholderId);
        return this;
    }

    public e_2 a(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
