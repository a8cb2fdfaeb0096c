/*
 * Outline factory that ignores size, layout direction and density, and on each call wraps the same
 * stored path builder in a new PathOutline.
 */
package com.bellavia;

public final class SourceFactory implements MeasureFactory {
   public final PathBuilder cache;

   public SourceFactory(PathBuilder cache) {
      this.cache = cache;
   }

   @Override
   public final ShapeOutline createOutline(long size, TextDirection direction, Density density) {
      return new PathOutline(this.cache);
   }
}
