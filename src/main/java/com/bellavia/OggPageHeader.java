/*
 * Finds and parses Ogg page headers from a SeekableInput through a reused 255-byte scratch reader.
 * skipToPageStart scans byte by byte for the capture pattern and stops there; readPageHeader then
 * peeks the 27-byte fixed header and the segment table. Fields reset on each read, so a false
 * return leaves them zero or partly filled.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.io.EOFException;

public final class OggPageHeader {
   public int headerType;
   public long granulePosition;
   public int pageSegmentCount;
   public int headerSize;
   public int payloadSize;
   /**
    * Sized for the largest segment count, which the header stores in one unsigned byte.
    */
   public final int[] segmentSizes = new int[255];
   public final ByteReader scratch = new ByteReader(255);

   public final boolean skipToPageStart(SeekableInput input, long limit) {
      // Requires no pending peek, so position and peek position agree before the scan.
      Preconditions.checkState(input.getPosition() == input.getPeekPosition());
      ByteReader scratch = this.scratch;
      scratch.reset(4);

      // A limit of -1 means unbounded; otherwise a 4-byte pattern must fit before limit.
      while(limit == -1L || input.getPosition() + 4L < limit) {
         boolean peeked = false;

         try {
            peeked = input.peekFully(scratch.data, 0, 4, true);
         } catch (EOFException e) {
         }

         if (!peeked) {
            break;
         }

         scratch.setPosition(0);
         // 0x4f676753 is the "OggS" capture pattern
         if (scratch.readUnsignedInt() == 1332176723L) {
            input.resetPeekPosition();
            return true;
         }

         // No match, so advance one byte and try again.
         input.skipFully(1);
      }

      // When no page is found, the input is drained up to limit or end of input before returning
      // false.
      while((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {
      }

      return false;
   }

   public final boolean readPageHeader(SeekableInput input, boolean quiet) throws ParserException, EOFException {
      this.headerType = 0;
      this.granulePosition = 0L;
      this.pageSegmentCount = 0;
      this.headerSize = 0;
      this.payloadSize = 0;
      ByteReader scratch = this.scratch;
      scratch.reset(27);

      boolean peeked;
      try {
         peeked = input.peekFully(scratch.data, 0, 27, quiet);
      } catch (EOFException e) {
         if (!quiet) {
            throw e;
         }

         peeked = false;
      }

      if (!peeked) {
         return false;
      } else if (scratch.readUnsignedInt() != 1332176723L) {
         return false;
      } else if (scratch.readUnsignedByte() != 0) {
         if (quiet) {
            return false;
         } else {
            throw ParserException.createForMalformedContainer("unsupported bit stream revision");
         }
      } else {
         this.headerType = scratch.readUnsignedByte();
         this.granulePosition = scratch.readLittleEndianLong();
         // Skips the stream serial number, page sequence number and checksum.
         scratch.readLittleEndianUnsignedInt();
         scratch.readLittleEndianUnsignedInt();
         scratch.readLittleEndianUnsignedInt();
         this.pageSegmentCount = scratch.readUnsignedByte();
         // 3 segments give a 27 + 3 = 30 byte header, and lacing values 255, 255 and 10 give
         // payloadSize 520.
         this.headerSize = this.pageSegmentCount + 27;
         scratch.reset(this.pageSegmentCount);
         int segment = 0;

         boolean segmentsPeeked;
         try {
            segmentsPeeked = input.peekFully(scratch.data, 0, this.pageSegmentCount, quiet);
         } catch (EOFException e) {
            if (!quiet) {
               throw e;
            }

            segmentsPeeked = false;
         }

         if (!segmentsPeeked) {
            return false;
         } else {
            while(segment < this.pageSegmentCount) {
               int size = scratch.readUnsignedByte();
               this.segmentSizes[segment] = size;
               this.payloadSize += size;
               ++segment;
            }

            return true;
         }
      }
   }
}
