/* Stub for Glide 3's DiskCacheStrategy under its shortened name; hands on to Glide 4's. */
package com.a.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class b_2 {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
