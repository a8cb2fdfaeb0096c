/*
 * Resolves a Font for a fetch result whose URI uses the systemfont scheme, treating the URI's
 * authority as a system family name. If the created typeface is null or equal to the derived
 * default typeface, the family counts as not found and null is returned. Otherwise the typeface's
 * Font is taken and, when variation settings are present, rebuilt with them.
 */
package com.bellavia;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.TypefaceCompat;

import com.fullstory.FS;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontResolver extends FontResolver {
    @Override
    public final Font loadFont(FontFetchResult result) {
        Uri uri = result.uri;
        // Any other scheme gives no family name, and the method then returns null.
        String authority = Objects.equals(uri.getScheme(), "systemfont") ? uri.getAuthority() : null;
        String param = result.variationSettings;
        if (authority != null) {
            Typeface typeface = Typeface.create(authority, 0);
            Typeface typeface2 = Typeface.DEFAULT;
            Typeface derived = FS.typefaceCreateDerived(typeface2, 0);
            // A family that resolves to the same typeface as the default is treated as unknown, so
            // an unrecognised name yields null rather than the default font.
            if (typeface == null || typeface.equals(derived)) {
                typeface = null;
            }
            if (typeface != null) {
                Font font = TypefaceCompat.f(typeface);
                if (font != null) {
                    if (TextUtils.isEmpty(param)) {
                        return font;
                    }
                    try {
                        // If rebuilding with variation settings throws IOException, the error is
                        // logged and null is returned instead of the unvaried font.
                        return new Font.Builder(font).setFontVariationSettings(param).build();
                    } catch (IOException e) {
                        FS.log_e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                        return null;
                    }
                }
                return null;
            }
        }
        return null;
    }
}
