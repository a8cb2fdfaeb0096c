package com.bellavia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/** Helper utility for working with mapped and direct {@link ByteBuffer}s. */
public abstract class FileBuffers {
  /**
   * Holds at most one 16 KiB scratch array; getAndSet(null) lets only one caller take it at a
   * time, so concurrent reads never share it.
   */
  public static final AtomicReference<byte[]> bufferCache = new AtomicReference<>(null);

  /**
   * Reads the entire contents of {@code stream} into a new, writable direct ByteBuffer, and leaves
   * the stream open.
   */
  public static ByteBuffer readToDirectBuffer(InputStream stream) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(16 * 1024);
    byte[] buf = bufferCache.getAndSet(null);
    if (buf == null) {
      buf = new byte[16 * 1024];
    }
    int r;
    // Reading stops only at end of stream (-1); a read of 0 bytes writes nothing and the loop
    // continues.
    while ((r = stream.read(buf)) >= 0) {
      bytes.write(buf, 0, r);
    }
    // Only reuse buffers if read() doesn't throw.
    bufferCache.set(buf);

    buf = bytes.toByteArray();
    // The data is copied twice, into a heap array and then into direct memory. For a 100-byte
    // stream the result has position 0 and limit 100.
    return rewind(ByteBuffer.allocateDirect(buf.length).put(buf));
  }

  /**
   * Memory maps the entire contents of the given {@code file} into a new MappedByteBuffer.
   */
  public static MappedByteBuffer mapFile(File file) throws IOException {
    FileChannel channel = null;
    RandomAccessFile mapper = null;
    try {
      long size = file.length();
      // FileChannel.map cannot map more than Integer.MAX_VALUE bytes, and empty files are rejected
      // too.
      if (size > Integer.MAX_VALUE) { // Maximum allowable MBB size.
        throw new IOException("File too large to map into memory");
      }
      if (size == 0) {
        throw new IOException("File unsuitable for memory mapping");
      }
      mapper = new RandomAccessFile(file, "r");
      channel = mapper.getChannel();
      // load() pulls the pages into memory, and a mapping stays valid after its channel and file
      // are closed.
      return channel.map(FileChannel.MapMode.READ_ONLY, 0, size).load();
    } finally {
      try {
        if (channel != null) {
          channel.close();
        }
      } catch (IOException ignore) {
        // Ignore failure to close file.
      }
      try {
        if (mapper != null) {
          mapper.close();
        }
      } catch (IOException ignore) {
        // Ignore failure to close file.
      }
    }
  }

  public static ByteBuffer rewind(ByteBuffer buffer) {
    // The cast to Buffer keeps the call on Buffer.position(int), avoiding NoSuchMethodError on
    // runtimes without ByteBuffer's covariant override. Only the position is reset; the limit is
    // kept.
    return (ByteBuffer) ((Buffer) buffer).position(0);
  }

  public static void writeToFile(ByteBuffer buffer, File outputFile) throws IOException {
    // Writing starts at 0 whatever the caller's position was, and the caller's buffer is left
    // rewound.
    buffer = rewind(buffer);

    RandomAccessFile outputRAF = null;
    FileChannel channel = null;
    try {
      outputRAF = new RandomAccessFile(outputFile, "rw");
      channel = outputRAF.getChannel();

      channel.write(buffer);
      // Flushes the content to storage but not the file metadata.
      channel.force(/*includes meta-data updates?*/ false);
      // Closing here lets close errors reach the caller; the finally block closes again, quietly,
      // only on paths that failed earlier.
      channel.close();
      outputRAF.close();
    } finally {
      try {
        if (channel != null) {
          channel.close();
        }
      } catch (IOException ignore) {
        // Ignore failure to close file.
      }
      try {
        if (outputRAF != null) {
          outputRAF.close();
        }
      } catch (IOException ignore) {
        // Ignore failure to close file.
      }
    }
  }
}
