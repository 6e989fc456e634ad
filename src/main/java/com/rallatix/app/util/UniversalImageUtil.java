package com.rallatix.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.component.utils.FileUtil;
import com.rallatix.app.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 图片加载的操作工具类
 * 
 */
public class UniversalImageUtil {

    /**
     * Shared by every static method; it is set once by getImageLoader and never reset.
     */
    private static ImageLoader imageLoader;

    /****
     * 获取图片加载类 文件缓存在应用的目录中
     * 
     * @param context
     * @return
     */
    public static ImageLoader getImageLoader(Context context) {
        return getImageLoader(context, true);
    }

    /****
     * 获取图片加载类
     * 
     * @param context
     * @param isDataDir
     * @return
     */
    public static ImageLoader getImageLoader(Context context, boolean isDataDir) {
        // Only the first call builds and initializes the loader, so the context and isDataDir
        // given then fix the cache directory. Later values are ignored.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration configuration = getConfiguration(context, FileUtil.getFileCacheDir(context, "image", isDataDir));
            imageLoader.init(configuration);
        }
        return imageLoader;
    }

    /**
     * 获取图片加载配置
     * 
     * @param context
     *            上下文环境
     * @param cacheFile
     *            存储地址
     * @return
     */
    public static ImageLoaderConfiguration getConfiguration(Context context, File cacheFile) {
        // Names cached files by hash code and runs three loading threads. When cacheFile is null,
        // no disk cache is set here and the library default applies.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        if (cacheFile != null) {
            builder.diskCache(new UnlimitedDiscCache(cacheFile));
        }
        builder.diskCacheFileCount(300);
        builder.threadPoolSize(3);
        return builder.build();
    }

    /*****
     * 获取图片加载参数
     * 
     * @param failureImageRes
     *            图片获取失败
     * @param loadingImageRes
     *            正在加载
     * @return
     */
    public static DisplayImageOptions getOptions(int failureImageRes, int loadingImageRes) {
        // Uses failureImageRes for failed loads and empty URIs, and loadingImageRes while loading.
        // It applies EXIF orientation, caches in memory and on disk, and keeps full resolution in
        // ARGB_8888, four bytes per pixel.
        DisplayImageOptions opt = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnFail(failureImageRes).showImageOnLoading(loadingImageRes).showImageForEmptyUri(failureImageRes).showImageOnFail(failureImageRes).considerExifParams(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        return opt;
    }

    public static DisplayImageOptions getOptions() {
        // Caches in memory and on disk at full resolution, with no placeholder images.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();
        return options;
    }

    /**
     * 
     * @param failureImageRes
     *            图片加载失败
     * @param loadingImageRes
     *            正在加载
     * @param isScale
     *            是否进行压缩处理(默认二次幂压缩)
     * @return
     */
    public static DisplayImageOptions getOptions(int failureImageRes, int loadingImageRes, boolean isScale) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(failureImageRes).showImageOnFail(failureImageRes).showImageOnLoading(loadingImageRes);
        // IN_SAMPLE_POWER_OF_2 lets the loader decode at a reduced power-of-two sample size; NONE
        // keeps the full size.
        if (isScale) {
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        } else {
            builder.imageScaleType(ImageScaleType.NONE);
        }
        DisplayImageOptions options = builder.build();
        return options;
    }

    /****
     * 不做任何处理
     * 
     * @param url
     * @param imageView
     * @param context
     */
    public static void mDisplay(String url, ImageView imageView, Context context) {
        // Passes def as -1 so that the five-argument overload substitutes ic_launcher.
        mDisplay(url, context, imageView, -1, false);
    }

    /****
     * 不做任何处理():如果没有默认用路径上的图片
     * 
     * @param url
     *            图片路径
     * @param context
     *            上下文环境
     * @param imageView
     *            显示图片的地方
     */
    public static void mDisplay(String url, Context context, ImageView imageView, boolean isBig) {
        mDisplay(url, context, imageView, -1, isBig);
    }

    /**
     * 如果没有地址就使用上面的显示
     * 
     * @param url
     *            图片路径
     * @param context
     *            上下问环境
     * @param imageView
     *            显示图片的地方
     * @param def
     *            为了防止图片加载显示不出来显示的默认图片
     */
    public static void mDisplay(String url, Context context, ImageView imageView, int def) {
        mDisplay(url, context, imageView, def, false);
    }

    /**
     * 聊天时显示图片
     * 
     * @param url
     * @param context
     * @param imageView
     */
    public static void mDisplayChatRight(String url, Context context, ImageView imageView) {
        // Empty, null or the literal strings "null" and "(null)" show ic_launcher at once without
        // calling the loader.
        if (TextUtils.isEmpty(url) || "null".equals(url) || "(null)".equals(url)) {
            imageView.setImageResource(R.drawable.ic_launcher);
        } else {
            if (url.contains("http://")) {
                showImage(url, context, imageView, R.drawable.ic_launcher);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, R.drawable.ic_launcher);
            } else {
                showImage(url, context, imageView, R.drawable.ic_launcher);
            }
        }
    }

    /****
     * 用于图片显示 路径为空，显示指定图片
     * 
     * @param url
     *            显示的图片路径
     * @param context
     *            上下文对象
     * @param imageView
     *            图片显示的View
     * @param def
     *            图片默认显示
     * @param isBig
     *            是否为大图片
     */
    public static void mDisplay(String url, Context context, ImageView imageView, int def, boolean isBig) {
        // A zero or negative def, including the -1 from the shorter overloads, becomes
        // ic_launcher. That drawable then serves as the loading, failure and empty-URI image.
        if (def <= 0) {
            def = R.drawable.ic_launcher;
        }
        // Unlike the other display methods, this one does not set a null-like url directly as a
        // resource. It prefixes the url and hands it to the loader, whose options show def when
        // loading fails.
        if (TextUtils.isEmpty(url) || "null".equals(url) || "(null)".equals(url)) {
            showImage("SERVER_IP_IMG/" + url, context, imageView, def);
        } else {
            if (url.contains("http://")) {
                showImage(url, context, imageView, def);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def);
            } else {
                showImage(url, context, imageView, def);
            }

        }
    }

    /**
     * 从sdcard上获取图片
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap getSDCardImg(String imagePath) {
        Bitmap bitmap = null;
        try {
            // Decodes at two bytes per pixel with RGB_565. Returns null if the file cannot be
            // decoded, an exception is thrown or memory runs out.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(imagePath, opt);
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {

        }
        return bitmap;
    }

    /**
     * 获取存在健的图片
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap getNativeImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 这里返回的bitmap为null,但为了计算宽高，这里需要设为ture
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int outHeight = options.outHeight;
        // The sample size is the height divided by 200, rounded to nearest, with a minimum of 1.
        // Height 450 gives 2 with remainder 50 and fraction 0.25, so 2. Height 500 gives 2 with
        // remainder 100 and fraction 0.5, so 3. Height 90 gives 0, which is raised to 1.
        int be = (int) (outHeight / (float) 200);
        int ys = outHeight % 200;
        float fe = ys / (float) 200;
        if (fe >= 0.5) {
            be = be + 1;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        // 重新读入图片，读取时则需要设为为false了
        options.inJustDecodeBounds = false;
        // The first decode only filled outHeight; this one returns the scaled bitmap, or null if
        // the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap;
    }

    /**
     * 显示图片 设置加载监听
     * 
     * @param url
     * @param context
     * @param imageView
     * @param def
     * @param isBig
     * @param listener
     */
    @SuppressWarnings("deprecation")
    public static void mDisplay(String url, Context context, ImageView imageView, int def, boolean isBig, ImageLoadingListener listener) {
        // A null-like url shows ic_launcher whatever def is. def is passed on unchanged, without
        // the substitution that the five-argument overload applies to values at or below zero.
        if (TextUtils.isEmpty(url) || "null".equals(url) || "(null)".equals(url)) {
            imageView.setImageResource(R.drawable.ic_launcher);
        } else {
            if (url.contains("http://")) {
                showImage(url, context, imageView, def, listener);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def, listener);
            } else {
                showImage(url, context, imageView, def, listener);
            }
        }
    }

    /**
     * 自定义获取图片宽高进行显示
     * 
     * @param url
     * @param context
     * @param imageView
     * @param def
     * @param isBig
     */
    @SuppressWarnings("deprecation")
    public static void mDisplayBySelf(String url, Context context, ImageView imageView, int def, int width, int height, int isBig, ImageLoadingListener listener) {
        // Uses the same routing as mDisplayChatRight and hands def and the listener to showImage.
        if (TextUtils.isEmpty(url) || "null".equals(url) || "(null)".equals(url)) {
            imageView.setImageResource(R.drawable.ic_launcher);
        } else {
            if (url.contains("http://")) {
                showImage(url, context, imageView, def, width, height, isBig, listener);
            } else if (AllUtils.isExist(url)) {
                showImage("file://" + url, context, imageView, def, width, height, isBig, listener);
            } else {
                showImage(url, context, imageView, def, width, height, isBig, listener);
            }
        }
    }

    /*****
     * 默认处理
     * 
     * @param url
     * @param context
     * @param imageView
     * @param def
     */
    private static void showImage(String url, Context context, ImageView imageView, int def) {
        // Passing def twice makes one drawable serve while loading, on failure and for an empty
        // URI. No listener is attached.
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), null);
    }

    /**
     * 
     * 自定义处理
     * 
     * @param url
     * @param context
     * @param imageView
     * @param def
     * @param width
     * @param height
     * @param isBig
     * @param listener
     */
    private static void showImage(String url, Context context, ImageView imageView, int def, int width, int height, int isBig, ImageLoadingListener listener) {
        // Displays with the same getOptions(def, def) as the other overloads, and the listener
        // receives the loader's callbacks.
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), listener);
    }

    /**
     * 加载显示图片 设置加载监听
     * 
     * @param url
     * @param context
     * @param imageView
     * @param def
     * @param listener
     */
    private static void showImage(String url, Context context, ImageView imageView, int def, ImageLoadingListener listener) {
        getImageLoader(context).displayImage(url, imageView, getOptions(def, def), listener);
    }

    /*****
     * 清理缓存
     * 
     * @param context
     */
    public static void clearCach(Context context) {
        // Drops only in-memory bitmaps; files on disk stay. Builds the loader first if no display
        // call has done so yet.
        getImageLoader(context).clearMemoryCache();
    }

    /****
     * 清理磁盘
     * 
     * @param context
     */
    public static void clearDisCache(Context context) {
        // Deletes the disk cache files and leaves the memory cache untouched.
        getImageLoader(context).clearDiskCache();
    }
}
