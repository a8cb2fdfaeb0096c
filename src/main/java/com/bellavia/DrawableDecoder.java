/*
 * Fetcher that turns an in-memory source object into a result tagged DataSource.MEMORY, with kind
 * choosing how source is cast and converted. options supplies the Context for Resources, plus the
 * width, height, scale and precision used when rasterising. The bitmap and drawable cases return a
 * DrawableFetchResult, while the byte-buffer case returns a ChildNode wrapping a
 * ByteBufferDecoder. A source that does not match its kind throws ClassCastException.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.Buffer;

public final class DrawableDecoder implements ImageFetcher {
	public final LayerState options;
	public final Object source;

	@Override
	public final Object fetch(Continuation continuation) {
		// kind 0 wraps a bitmap, kind 1 reads a byte buffer, any other kind wraps a drawable.
		switch (this.kind) {
			case 0: {
				Bitmap bitmap = (Bitmap) this.source;

				Resources res = this.options.context.getResources();

				BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
				return new DrawableFetchResult(drawable, false, DataSource.MEMORY);
			}

			case 1: {
				ByteBuffer byteBuffer = (ByteBuffer) this.source;

				Buffer buffer;
				// Copying drains the ByteBuffer, so the finally rewinds it to position 0 even if
				// the copy fails, leaving it readable again for the caller.
				try {
					buffer = new Buffer();
					buffer.write(byteBuffer);
				} finally {
					((java.nio.Buffer) byteBuffer).position(0);
				}

				Context context = this.options.context;
				ResourceLoader resourceLoader = new ResourceLoader(context, 3);
				ByteBufferDecoder byteBufferDecoder = new ByteBufferDecoder(buffer, resourceLoader, null);

				return new ChildNode(
						byteBufferDecoder,
						null,
						DataSource.MEMORY
				);
			}

			default: {
				Drawable drawable = (Drawable) this.source;

				Bitmap.Config[] configs = BitmapConfigs.VALID_CONFIGS;

				// Only vector and animated drawables are rasterised to a bitmap at the options'
				// size; the result's flag is true exactly when that conversion happened.
				boolean convert = false;
				if (drawable instanceof VectorDrawable || drawable instanceof AnimatedDrawable) {
					convert = true;
				}

				if (convert) {
					Bitmap bitmap = DrawableUtils.toBitmap(drawable, options.width, options.height, options.scale, options.precision);

					Resources res = options.context.getResources();

					drawable = new BitmapDrawable(res, bitmap);
				}

				return new DrawableFetchResult(drawable, convert, DataSource.MEMORY);
			}
		}
	}

	/**
	 * Picks the branch in fetch; it is fixed at construction.
	 */
	public final int kind;

	public DrawableDecoder(Object source, LayerState options, int kind) {
		this.kind = kind;
		this.source = source;
		this.options = options;
	}
}
