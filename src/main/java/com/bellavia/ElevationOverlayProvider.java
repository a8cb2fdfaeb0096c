/*
 * Resolves theme values once at construction: whether elevation overlays are on, the overlay,
 * accent and surface colors, and the screen density. applyElevation leaves a color unchanged
 * unless overlays are enabled and its opaque form equals the surface color. Otherwise it blends in
 * the overlay color by a fraction that grows logarithmically with elevation over density, adds a
 * faint accent layer when an accent is set, and restores the input's alpha.
 */
package com.bellavia;

import android.content.Context;
import com.google.android.material.color.MaterialColors;
import android.graphics.Color;
import android.util.TypedValue;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

import com.bellavia.ordering.R;

public final class ElevationOverlayProvider {
   /**
    * Alpha of the accent layer: 5.1 rounds to 5 out of 255.
    */
   public static final int OVERLAY_SCALE = (int)Math.round(5.1000000000000005);
   public final int accentColor;
   public final float density;
   public final boolean overlayEnabled;
   public final int overlayColor;
   public final int surfaceColor;

   public ElevationOverlayProvider(Context context) {
      int fallback = 0;
      boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      // Each color attribute resolves either to a resource id, read through the context, or to an
      // inline color in data; an unresolved attribute becomes 0.
      TypedValue overlayValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
      Integer surface = null;
      Integer overlay;
      if (overlayValue != null) {
         if (overlayValue.resourceId != 0) {
            overlay = Integer.valueOf(context.getColor(overlayValue.resourceId));
         } else {
            overlay = Integer.valueOf(overlayValue.data);
         }
      } else {
         overlay = null;
      }

      int overlayColor;
      if (overlay != null) {
         overlayColor = overlay;
      } else {
         overlayColor = 0;
      }

      TypedValue accentValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
      Integer accent;
      if (accentValue != null) {
         if (accentValue.resourceId != 0) {
            accent = Integer.valueOf(context.getColor(accentValue.resourceId));
         } else {
            accent = Integer.valueOf(accentValue.data);
         }
      } else {
         accent = null;
      }

      int accentColor;
      if (accent != null) {
         accentColor = accent;
      } else {
         accentColor = 0;
      }

      TypedValue surfaceValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
      if (surfaceValue != null) {
         if (surfaceValue.resourceId != 0) {
            surface = Integer.valueOf(context.getColor(surfaceValue.resourceId));
         } else {
            surface = Integer.valueOf(surfaceValue.data);
         }
      }

      // With no colorSurface the surface stays 0, and because an opaque color is never 0,
      // applyElevation then tints nothing.
      int surfaceColor = fallback;
      if (surface != null) {
         surfaceColor = surface;
      }

      // Density divides the elevation in applyElevation's fraction formula.
      float density = context.getResources().getDisplayMetrics().density;
      this.overlayEnabled = enabled;
      this.overlayColor = overlayColor;
      this.accentColor = accentColor;
      this.surfaceColor = surfaceColor;
      this.density = density;
   }

   public final int applyElevation(int color, float elevation) {
      int result = color;
      if (this.overlayEnabled) {
         // Only colors matching the opaque surface color get the elevation overlay.
         if (ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float fraction;
            overlay: {
               // Zero or negative density or elevation gives fraction 0.
               if (!(this.density <= 0.0F) && !(elevation <= 0.0F)) {
                  // fraction = (4.5 * ln(1 + elevation/density) + 2) / 100, capped at 1. For
                  // example, elevation 8 at density 2 gives ln 5 ≈ 1.609, then 4.5 * 1.609 + 2 ≈
                  // 9.24, so fraction ≈ 0.092.
                  fraction = (float)Math.log1p((double)(elevation / this.density)) * 4.5F + 2.0F;
                  fraction = Math.min((fraction / 100.0F), 1.0F);
               } else {
                  fraction = 0.0F;
               }

               // The input alpha is saved so the blend works on the opaque color, and every path
               // below restores it.
               int alpha = Color.alpha(color);
               color = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, fraction);
               result = color;
               // With fraction 0 the accent layer is skipped.
               if (fraction <= 0.0F) {
                  result = ColorUtils.setAlphaComponent(result, alpha);
                  break overlay;
               }

               result = color;
               // An accent of 0, the unresolved fallback, means no accent layer.
               if (this.accentColor == 0) {
                  result = ColorUtils.setAlphaComponent(result, alpha);
                  break overlay;
               }

               // Composites the accent at alpha 5 over the overlaid color before the input alpha
               // is restored.
               result = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_SCALE), color);
               result = ColorUtils.setAlphaComponent(result, alpha);
            }
         }
      }

      return result;
   }
}
