/*
 * Static wrappers around the Universal Image Loader singleton for showing images in ImageViews,
 * preloading them without a view, and inspecting or clearing its memory and disk caches. Display
 * calls funnel into displayImageWithOptionsAndListener, which skips null views, and preload calls
 * go to loadImage. The default options use the same rounded white shape for the loading, empty and
 * failed states. The singleton must be initialised before any of these methods is used.
 */
package com.sytebex.chuangjieyun.utils;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytebex.chuangjieyun.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageLoadHelper {

	private ImageLoadHelper() {
	}
	// ============================ 基本接口

	public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
		if (view != null) {
			// Only this entry point and removeCachedImage pass the URL through UrlUtils.formatUrl.
			// removeCachedImage therefore uses the same keys as images loaded here, while the
			// other methods cache under the URL as given.
			displayImageWithOptions(UrlUtils.formatUrl(url), view, options);
		}
	}

	public static void displayImageDefault(String url, ImageView view) {
		DisplayImageOptions options = ImageUtil.createDisplayOptions(R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg);
		// There is no null check here; the view is checked further down the chain.
		displayImageWithOptions(url, view, options);
	}

	public static void displayImageWithOptions(String url, ImageView view,
			DisplayImageOptions options) {
		displayImageWithOptionsAndListener(url, view, options, null);
	}

	public static void displayImageWithListener(String url, ImageView view, ImageLoadingListener listener) {
		if (view != null) {
			ImageLoader.getInstance().displayImage(url, view, listener);
		}
	}

	public static void displayImageWithOptionsAndListener(String url,
														  ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
		if (view != null) {
			ImageLoader.getInstance().displayImage(url, view, options, listener);
		}
	}

	public static void displayRoundedImage(String url, ImageView view) {
		// RoundedBitmapDisplayer(5) rounds the loaded bitmap's corners with a 5-pixel radius.
		DisplayImageOptions options = ImageUtil.createDisplayOptions(R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg,
				new RoundedBitmapDisplayer(5));
		displayImageWithOptions(url, view, options);
	}

	public static void preloadImage(String url) {
		DisplayImageOptions options = ImageUtil.createDisplayOptions(R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg);
		preloadImageWithOptions(url, options);
	}

	/**
	 * 预加载
	 */
	public static void preloadImageWithOptions(String url,
			DisplayImageOptions options) {
		preloadImageWithOptionsAndListener(url, options, null);
	}

	public static void preloadImageWithListener(String url, ImageLoadingListener listener) {
		DisplayImageOptions options = ImageUtil.createDisplayOptions(R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg,
				R.drawable.shape_round_white_bg);
		// loadImage fetches into the caches and reports through the listener without binding any
		// view.
		ImageLoader.getInstance().loadImage(url, options, listener);
	}

	public static void preloadImageWithOptionsAndListener(String url, DisplayImageOptions options,
														  ImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(url, options, listener);
	}

	public static DiskCache getDiskCache() {
		return ImageLoader.getInstance().getDiskCache();
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param url
	 *            图片地址
	 */
	public static File getDiskCacheFile(String url) {
		return getDiskCache().get(url);
	}

	/**
	 * 获取缓存的文件夹
	 */
	public static File getDiskCacheDir() {
		return getDiskCache().getDirectory();
	}

	public static void removeCachedImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			// The URL is formatted first so that both removals use the key displayImage loaded
			// under; an empty or null URL does nothing.
			url = UrlUtils.formatUrl(url);
			removeMemoryCache(url);
			removeDiskCache(url);
		}
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().getMemoryCache().clear();
	}

	/**
	 * 移除指定的内存缓存
	 */
	public static void removeMemoryCache(String url) {
		// Memory cache keys are the URL plus the target size, so every size of this URL goes.
		MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
	}

	/**
	 * 移除指定的硬盘缓存
	 */
	public static void removeDiskCache(String url) {
		ImageLoader.getInstance().getDiskCache().remove(url);
	}

	public static void setViewSize(ImageView imageView, int width, int height) {
		// Requires existing layout params. The view's own params object is changed and set back so
		// that the view requests a new layout.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		imageView.setLayoutParams(layoutParams);
	}

}
