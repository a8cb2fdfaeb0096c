/*
 * Static factories that each pass their arguments unchanged to one platform constructor, for
 * Font.Builder, ContentInfo.Builder and RemoteViews built from a map of views, and return the new
 * object.
 */
package com.bellavia;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;
import android.widget.RemoteViews;

import java.util.Map;

public abstract class RemoteViewsMapper
{
	public static Font.Builder newFontBuilder (Font font)
	{
		return new Font.Builder(font);
	}

	public static ContentInfo.Builder newContentInfoBuilder (ClipData clip, int source)
	{
		return new ContentInfo.Builder(clip, source);
	}

	public static RemoteViews newRemoteViews (Map viewsBySize)
	{
		return new RemoteViews(viewsBySize);
	}

}
