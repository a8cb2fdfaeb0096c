/*
 * Parses Ogg header packets into FlacStreamMetadata and an output format, then reports audio
 * packet durations. The first packet after a reset builds the metadata and format. A later packet
 * of type 3 adds a seek table and builds a seeker. The first packet starting with byte 0xFF ends
 * header reading and hands over the seeker with that packet's position. reset(true) drops both the
 * metadata and the seeker, so headers are parsed again.
 */
package com.bellavia;

import java.util.Arrays;

public final class OggVorbisReader extends OggPacketReader {
   public FlacStreamMetadata identificationHeader;
   public SplitChangeSet seeker;

   @Override
   public final long getPacketDuration(ByteReader packet) {
      byte[] data = packet.data;
      if (data[0] == -1) {
         // The block-size code is the high nibble of the third byte; for example, byte 0x93 gives
         // 9.
         int blockSizeKey = (data[2] & 255) >> 4;
         // For codes 6 and 7, the reader first moves past four bytes and a UTF-8-coded long, so
         // readBlockSizeSamples reads what follows them.
         if (blockSizeKey == 6 || blockSizeKey == 7) {
            packet.skipBytes(4);
            packet.readUtf8Long();
         }

         int samples = FlacFrameUtil.readBlockSizeSamples(blockSizeKey, packet);
         // Rewinds so the packet is left at its start for later reads.
         packet.setPosition(0);
         return (long) samples;
      } else {
         // Packets not starting with 0xFF report -1 instead of a duration.
         return -1L;
      }
   }

   @Override
   public final boolean readHeaders(ByteReader packet, long position, SdkRegistryLock setupData) {
      byte[] data = packet.data;
      FlacStreamMetadata metadata = this.identificationHeader;
      if (metadata == null) {
         // The first packet after a reset becomes the identification header. Bytes from index 9 up
         // to the packet limit are passed to c, and a then builds the format.
         FormatBuilder format = (this.identificationHeader = new FlacStreamMetadata(17, data)).c(Arrays.copyOfRange(data, 9, packet.limit), null).a();
         format.containerMimeType = MimeTypes.n("audio/ogg");
         setupData.format = new androidx.media3.common.b(format);
         return true;
      } else {
         byte packetType = data[0];
         // Masking off the top bit means both 0x03 and 0x83 are treated as the seek-table packet.
         if ((packetType & 127) == 3) {
            SeekTable seekTable = AddMethod.readSeekTable(packet);
            // Rebuilds the metadata with the new seek table, copying every other field unchanged.
            FlacStreamMetadata updated = new FlacStreamMetadata(metadata.a, metadata.b, metadata.c, metadata.d, metadata.e, metadata.g, metadata.h, metadata.j, seekTable, metadata.l);
            this.identificationHeader = updated;
            SplitChangeSet flacSeeker = new SplitChangeSet();
            flacSeeker.metadata = updated;
            flacSeeker.seekTable = seekTable;
            // The first-frame offset and pending seek stay at -1 until the first audio packet is
            // seen.
            flacSeeker.firstFrameOffset = -1L;
            flacSeeker.pendingSeekPosition = -1L;
            this.seeker = flacSeeker;
            return true;
         } else if (packetType == -1) {
            SplitChangeSet flacSeeker = this.seeker;
            if (flacSeeker != null) {
               // The first audio packet's position becomes the seeker's first-frame offset.
               // Without an earlier type-3 packet, no seeker is handed over.
               flacSeeker.firstFrameOffset = position;
               setupData.seeker = flacSeeker;
            }

            setupData.format.getClass();
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final void reset(boolean headerData) {
      super.reset(headerData);
      if (headerData) {
         // Clearing both makes the next packet be parsed as the identification header again.
         this.identificationHeader = null;
         this.seeker = null;
      }

   }
}
