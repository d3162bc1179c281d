package com.talleza.utilslibrary;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; glide's compiler generates the ImageLoader entry point (ImageLoader.with),
 * GlideRequests and GlideRequest from it.
 */
@GlideModule(glideName = "ImageLoader")
public final class ImageLoaderModule extends AppGlideModule {
}
