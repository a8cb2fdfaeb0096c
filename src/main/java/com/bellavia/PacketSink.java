/*
 * Abstract, cloneable sink with a last write time and a sample counter that subclasses maintain.
 * Writing samples, writing formats and seeking are all left to subclasses.
 */
package com.bellavia;

import androidx.databinding.ViewDataBinding;

public abstract class PacketSink implements Cloneable {
   public long lastWriteTimeUs;
   public int sampleCount;

   public abstract void writeSample(ViewDataBinding buffer, int src, int srcOffset, int pos, long sampleWriteFlags);

   public abstract void writeFormat(ViewDataBinding buffer, int newPos, int flags);

   public abstract void seekTo(int sampleCount, long position);
}
