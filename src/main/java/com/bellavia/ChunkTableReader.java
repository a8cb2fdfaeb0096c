/*
 * Walks a per-sample offset table and a chunk table in step. The constructor seeks both tables to
 * byte 12 to read their entry counts and checks the first chunk value. Each advance then reads the
 * next offset, 64-bit or 32-bit, and when the sample index reaches nextChunkStart it reads the
 * chunk entry and locates the start of the next chunk.
 */
package com.bellavia;

public final class ChunkTableReader {
   public final ByteReader chunkTable;
   public int nextChunkStart;
   public final ByteReader offsetTable;
   public int remainingChunks;
   public int chunkNumber;
   public long sampleOffset;
   public int sampleIndex;
   public final int sampleCount;
   public final boolean useLongOffsets;

   public ChunkTableReader(ByteReader chunkTable, ByteReader offsetTable, boolean useLongOffsets) throws ParserException {
      this.chunkTable = chunkTable;
      this.offsetTable = offsetTable;
      this.useLongOffsets = useLongOffsets;
      offsetTable.setPosition(12);
      this.sampleCount = offsetTable.readUnsignedIntToInt();
      chunkTable.setPosition(12);
      this.remainingChunks = chunkTable.readUnsignedIntToInt();
      // A first value other than 1 fails the check. Reading it also consumes that entry's leading
      // value, so later entry reads begin after it.
      Assertions.checkInput("first_chunk must be 1", chunkTable.readInt() == 1);
      // Starting at -1 makes the first advance land on sample 0, which also equals the default
      // nextChunkStart of 0, so the first chunk entry is read at once.
      this.sampleIndex = -1;
   }

   public final boolean advance() {
      int next = this.sampleIndex + 1;
      this.sampleIndex = next;
      // Returns false once every sample has been visited, and no table is read then.
      if (next == this.sampleCount) {
         return false;
      } else {
         if (this.useLongOffsets) {
            this.sampleOffset = this.offsetTable.readUnsignedLongToLong();
         } else {
            this.sampleOffset = this.offsetTable.readUnsignedInt();
         }

         if (this.sampleIndex == this.nextChunkStart) {
            ByteReader table = this.chunkTable;
            this.chunkNumber = table.readUnsignedIntToInt();
            table.skipBytes(4);
            next = this.remainingChunks - 1;
            this.remainingChunks = next;
            if (next > 0) {
               // Stored values start at 1, so one is subtracted to compare against the zero-based
               // sampleIndex. Example: a stored 4 makes sample 3 trigger the next entry read.
               this.nextChunkStart = table.readUnsignedIntToInt() - 1;
            } else {
               // With no entries left, -1 can never equal sampleIndex, so no further chunk reads
               // happen.
               this.nextChunkStart = -1;
            }
         }

         return true;
      }
   }
}
