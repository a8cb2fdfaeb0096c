/*
 * Authenticated encryption built from a counter-mode stream cipher and a separate MAC. encrypt
 * outputs a random IV, then the CTR ciphertext, then the tag. decrypt splits off the tag, verifies
 * it before decrypting anything, then reads the IV from the front and runs the cipher over the
 * rest.
 */
package com.bellavia;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

// Encrypt-then-MAC: the tag covers the associated data, the ciphertext and the associated data's bit length.
public final class StreamingAeadCipher implements AuthenticatedCipher {
   public final StreamCipher cipher;
   public final MessageAuthenticator mac;
   public final int tagLength;

   public StreamingAeadCipher(StreamCipher cipher, MessageAuthenticator mac, int tagLength) {
      this.cipher = cipher;
      this.mac = mac;
      this.tagLength = tagLength;
   }

   @Override
   public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      // The field must hold a CtrStreamCipher; any other StreamCipher makes this cast throw
      // ClassCastException.
      CtrStreamCipher ctrCipher = (CtrStreamCipher)this.cipher;
      int ivSize = ctrCipher.ivSize;
      // The limit keeps plaintext.length + ivSize from overflowing the array length below.
      // Example: with a 16-byte IV the limit is 2147483631.
      int maxLength = Integer.MAX_VALUE - ivSize;
      if (plaintext.length > maxLength) {
         throw new GeneralSecurityException(MessageFormatter.withNumber(maxLength, "plaintext length can not exceed "));
      }

      byte[] ciphertext = new byte[plaintext.length + ivSize];
      byte[] iv = RandomBytes.generate(ivSize);
      System.arraycopy(iv, 0, ciphertext, 0, ivSize);
      ctrCipher.process(plaintext, 0, plaintext.length, ciphertext, ctrCipher.ivSize, iv, true);
      // A null associatedData is treated as empty, so null and a zero-length array produce the
      // same tag.
      if (associatedData == null) {
         associatedData = new byte[0];
      }

      // ByteBuffer writes big-endian by default. Example: 5 bytes of associated data give bit
      // length 40, stored as seven zero bytes and then 0x28.
      byte[] lengthBits = ByteBuffer.allocate(8).putLong((long)associatedData.length * 8L).array();
      byte[][] output = new byte[2][];
      byte[][] macInput = new byte[][]{associatedData, ciphertext, Arrays.copyOf(lengthBits, 8)};
      output[0] = ciphertext;
      // decrypt splits the tag off by tagLength, so the MAC's output size must equal tagLength or
      // the two methods disagree on where the tag starts.
      output[1] = this.mac.computeTag(ListUtils.concatenate(macInput));
      return ListUtils.concatenate(output);
   }

   @Override
   public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      // Input shorter than the tag is rejected before any MAC work is done.
      if (ciphertext.length < this.tagLength) {
         throw new GeneralSecurityException("ciphertext too short");
      } else {
         byte[] payload = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - this.tagLength);
         byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - this.tagLength, ciphertext.length);
         byte[] aad = associatedData;
         if (associatedData == null) {
            aad = new byte[0];
         }

         byte[] lengthBits = ByteBuffer.allocate(8).putLong((long)aad.length * 8L).array();
         byte[][] macInput = new byte[][]{aad, payload, Arrays.copyOf(lengthBits, 8)};
         // Verification happens before decryption, so plaintext is produced only after verifyTag
         // returns normally.
         this.mac.verifyTag(tag, ListUtils.concatenate(macInput));
         CtrStreamCipher ctrCipher = (CtrStreamCipher)this.cipher;
         int ivSize = ctrCipher.ivSize;
         // The authenticated payload must still hold a full IV. Example: with a 16-byte IV, a
         // payload of exactly 16 bytes decrypts to an empty plaintext.
         if (payload.length < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
         }

         byte[] iv = new byte[ivSize];
         System.arraycopy(payload, 0, iv, 0, ivSize);
         int bodyOffset = ctrCipher.ivSize;
         byte[] plaintext = new byte[payload.length - bodyOffset];
         ctrCipher.process(payload, bodyOffset, payload.length - bodyOffset, plaintext, 0, iv, false);
         return plaintext;
      }
   }
}
