package com.android.component.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rallatix.app.R;
import com.rallatix.app.util.AllUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class UniversalImageUtil {
    /**
     * Holds the loader once it has been set up; it stays null until the first getImageLoader call.
     */
    private static ImageLoader imageLoader;

    public static ImageLoader getImageLoader(Context context) {
        return getImageLoader(context, true);
    }

    /**
     * isDataDir and context only take effect on the first call, because the cached loader is
     * returned as-is afterwards.
     */
    public static ImageLoader getImageLoader(Context context,
                                             boolean isDataDir) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration configuration = getConfiguration(context,
                    FileUtil.getFileCacheDir(context, "image", isDataDir));
            imageLoader.init(configuration);
        }
        return imageLoader;
    }

    /**
     * The disk cache has no size limit and is set only when cacheFile is non-null; downloads use
     * three worker threads.
     */
    public static ImageLoaderConfiguration getConfiguration(Context context,
                                                            File cacheFile) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                context);
        builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        if (cacheFile != null) {
            builder.diskCache(new UnlimitedDiscCache(cacheFile));// 没大小上限
        }
        builder.diskCacheFileCount(300);
        builder.threadPoolSize(3);
        return builder.build();
    }

    /**
     * Images are kept in memory and on disk, decoded at full size (no downscaling) as
     * 4-byte-per-pixel ARGB_8888, and turned upright by their EXIF orientation; failureImageRes
     * also covers an empty uri.
     */
    public static DisplayImageOptions getOptions(int failureImageRes,
                                                 int loadingImageRes) {
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).showImageOnFail(failureImageRes)
                .showImageOnLoading(loadingImageRes)
                .showImageForEmptyUri(failureImageRes)
                .showImageOnFail(failureImageRes).considerExifParams(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return opt;
    }

    /**
     * Caches in memory and on disk and does no downscaling, with no placeholder images.
     */
    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();
    }

    public static DisplayImageOptions getOptions(int failureImageRes,
                                                 int loadingImageRes, boolean isScale) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(failureImageRes)
                .showImageOnFail(failureImageRes)
                .showImageOnLoading(loadingImageRes);
        // IN_SAMPLE_POWER_OF_2 shrinks the decoded image by powers of two to fit the view, which
        // saves memory on large images.
        if (isScale) {
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        } else {
            builder.imageScaleType(ImageScaleType.NONE);
        }
        return builder.build();
    }

    public static void mDisplay(String url, ImageView imageView, Context context) {
        mDisplay(url, context, imageView, -1, false);
    }

    public static void mDisplay(String url, Context context, ImageView imageView, boolean isBig) {
        mDisplay(url, context, imageView, -1, isBig);
    }

    public static void mDisplay(String url, Context context, ImageView imageView,
                                int def) {
        mDisplay(url, context, imageView, def, false);
    }

    public static void mDisplayChatRight(String url, Context context, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !"(null)".equals(url)) {
            if (url.contains("http://") || url.contains("https://")) {
                showImage(url, context, imageView, R.drawable.logo_active);
            }
        } else {
            imageView.setImageResource(R.drawable.logo_active);
        }
    }

    public static void mDisplay(String url, Context context, ImageView imageView,
                                int def, boolean isBig) {
        // A def of zero or below selects logo_active, so every request has a placeholder and
        // failure image.
        if (def <= 0) {
            def = R.drawable.logo_active;
        }
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !"(null)".equals(url)) {
            if (url.contains("http://") || url.contains("https://")) {
                showImage(url, context, imageView, def);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def);
            }
        } else {
            // For an empty or "null" url the string "/" + url still goes through the loader, so
            // def is shown as its image.
            showImage("/" + url, context, imageView, def);
        }
    }

    /**
     * 从sdCard上面获取指定路径的图
     *
     * @param imagePath
     * @return
     */
    public static Bitmap getSDCardImg(String imagePath) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and halves the memory used.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            // Any Exception or OutOfMemoryError from decoding is swallowed, so callers get null
            // and must check for it.
            bitmap = BitmapFactory.decodeFile(imagePath, opt);
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        }
        return bitmap;
    }

    /**
     * 从本地获取图片时候 使用的缩放方法
     */
    public static Bitmap getNativeImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 设置inJustDecodeBounds为true后，decodeFile并不分配空间，但可计算出原始图片的长度和宽度，即options.outWidth和options.outHeight
        BitmapFactory.decodeFile(imagePath, options);
        // Picks a sample size that brings the height close to 200, rounding half up: an outHeight
        // of 500 gives be 2 and remainder 100, fe is 0.5, so be becomes 3.
        int be = (int) (options.outHeight / 200F);
        int ys = options.outHeight % 200;// 求余数
        float fe = ys / 200F;// 求余数占资源文件高的比例
        if (fe >= 0.5) {// 判断比例值是否大于0.5，然后进一位
            be = be + 1;
        }
        // Images shorter than 100 pixels give be 0, and a failed bounds decode gives outHeight 0;
        // both are clamped to 1, meaning no shrinking.
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;// 设置缩放比例
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Unlike the four-argument mDisplay, def is not replaced when it is zero or below, and an
     * empty url sets logo_active directly instead of going through the loader.
     */
    public static void mDisplay(String url, Context context, ImageView imageView,
                                int def, boolean isBig, ImageLoadingListener listener) {

        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !"(null)".equals(url)) {
            if (url.contains("http://") || url.contains("https://")) {
                showImage(url, context, imageView, def, listener);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def, listener);
            }
        } else {
            imageView.setImageResource(R.drawable.logo_active);
        }
    }

    /**
     * An empty or "null" url sets logo_active directly, and a local path that fails
     * AllUtils.isExist leaves the view unchanged.
     */
    public static void mDisplayBySelf(String url, Context context, ImageView imageView,
                                      int def, int width, int height, int isBig, ImageLoadingListener listener) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !"(null)".equals(url)) {
            if (url.contains("http://") || url.contains("https://")) {
                showImage(url, context, imageView, def, width, height, isBig, listener);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def, width, height, isBig, listener);
            }
        } else {
            imageView.setImageResource(R.drawable.logo_active);
        }
    }

    /**
     * def serves as both the loading image and the failure image.
     */
    private static void showImage(String url, Context context, ImageView imageView,
                                  int def) {
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), null);
    }

    private static void showImage(String url, Context context,
                                  ImageView imageView, int def, int width, int height, int isBig, ImageLoadingListener listener) {
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), listener);
    }

    private static void showImage(String url, Context context,
                                  ImageView imageView, int def, ImageLoadingListener listener) {
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), listener);
    }

    /**
     * Empties only the in-memory bitmap cache; files on disk stay.
     */
    public static void clearCach(Context context) {
        getImageLoader(context).clearMemoryCache();
    }

    /**
     * Deletes the files in the disk cache directory set up by getConfiguration.
     */
    public static void clearDisCache(Context context) {
        getImageLoader(context).clearDiskCache();
    }
}
