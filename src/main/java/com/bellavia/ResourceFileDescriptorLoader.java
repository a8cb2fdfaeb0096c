/*
 * Serves several roles: it opens raw resources as AssetFileDescriptors and closes them, builds a
 * DataLoader chosen by mode, returns the ConnectivityManager from get, and rates image formats.
 * All instance roles share the Context passed in. The mode is fixed at construction, and the
 * one-argument constructor sets it to 0.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;

import java.io.IOException;

public final class ResourceFileDescriptorLoader implements DataLoaderFactory, RawResourceOpener, ValueProvider {
    public final int mode;
    public final Context context;

    @Override
    public Object get() {
        // Ignores mode; each call asks the context for the connectivity system service.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    public ResourceFileDescriptorLoader(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    public ResourceFileDescriptorLoader(Context context) {
        this.mode = 0;
        this.context = context;
    }

    // Image MIME types decodable here report full support; AVIF only from API 34 on.
    public static int getFormatSupport(androidx.media3.common.b format) {
        String mimeType = format.n;
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            String info = MediaUtil.INFO;
            switch (format.n) {
                case "image/avif":
                    if (Build.VERSION.SDK_INT >= 34) {
                        return FormatSupport.create(4, 0, 0, 0);
                    }
                    break;
                case "image/heic":
                case "image/heif":
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return FormatSupport.create(4, 0, 0, 0);
                default:
                    break;
            }
            // Reached by any image type not listed, for example "image/gif", and by "image/avif"
            // below API 34 after its break.
            return FormatSupport.create(1, 0, 0, 0);
        }
        // A null string, or one that is not an image type, ends here.
        return FormatSupport.create(0, 0, 0, 0);
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public DataLoader buildLoader(CacheHolder multiFactory) {
        // Mode 1 passes this object itself as the opener, mode 2 does not use the factory, and any
        // other mode, including 0, asks the factory for an Integer to AssetFileDescriptor loader.
        switch (this.mode) {
            case 1:
                return new ContextResourceLoader(this.context, this);
            case 2:
                return new ResourceModeLoader(this.context, 0);
            default:
                return new ContextResourceLoader(this.context, multiFactory.build(Integer.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public void close(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    public Object openResource(int model, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(model);
    }
}
