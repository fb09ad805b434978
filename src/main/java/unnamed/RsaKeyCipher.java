/*
 * Runs RSA over a byte array with a key given as Base64 text: an inline Base64 state machine
 * decodes the key, which is parsed through the BC provider as an X.509 public or PKCS#8 private
 * key depending on mode, and the data is then encrypted or decrypted block by block. Mode 0
 * encrypts and mode 1 decrypts with a public key; mode 2 encrypts and any other mode decrypts with
 * a private key. Each block's output is appended in order and the joined bytes are returned.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaKeyCipher {
  /**
   * Throws IllegalArgumentException for malformed Base64, and the checked security exceptions for
   * a missing provider or algorithm, a key that does not parse, or a block the cipher rejects.
   */
  public static byte[] rsaProcess(byte[] data, String encodedKey, int mode) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // Base64-decode the key text
    byte[] input = encodedKey.getBytes();
    int inputLength = input.length;
    // Sized at three bytes per four characters, rounded down; e.g. a 216-character key gets 162
    // bytes. Skipped characters and padding write fewer, and the excess is trimmed later.
    Base64Util.Decoder decoder = new Base64Util.Decoder(0, new byte[inputLength * 3 / 4]);
    // States 0 to 3 count characters of the current quartet; 4 means one padding after two
    // characters with a second still required, 5 means padding is complete, 6 means failure.
    int state = decoder.state;
    boolean decoded;
    decode: {
      if (state != 6) {
        int end = inputLength + 0;
        int value = decoder.value;
        byte[] output = decoder.output;
        int[] alphabet = decoder.alphabet;
        int outPos = 0;
        int pos = 0;
        while (true) {
          remaining: {
            if (pos < end) {
              if (state == 0) {
                // fast path: four valid characters at a time
                while (true) {
                  int next = pos + 4;
                  if (next <= end) {
                    // Any negative alphabet entry is sign-extended before the OR, so a skip,
                    // padding or invalid character makes the whole int negative and sends the
                    // quartet to the slow path.
                    value = alphabet[input[pos] & 0xff] << 18
                        | alphabet[input[pos + 1] & 0xff] << 12
                        | alphabet[input[pos + 2] & 0xff] << 6
                        | alphabet[input[pos + 3] & 0xff];
                    if (value >= 0) {
                      // The 24 bits split big-endian; e.g. value 0x4D616E yields bytes 0x4D, 0x61,
                      // 0x6E.
                      output[outPos + 2] = (byte) value;
                      output[outPos + 1] = (byte) (value >> 8);
                      output[outPos] = (byte) (value >> 16);
                      outPos += 3;
                      pos = next;
                      continue;
                    }
                  }
                  // Fewer than four characters left, or a non-data character in the quartet: stop
                  // if input is used up, otherwise decode one character at a time.
                  if (pos >= end) {
                    break remaining;
                  }
                  break;
                }
              }
              int next = pos + 1;
              int digit = alphabet[input[pos] & 0xff];
              // -1 marks skipped characters, -2 marks padding
              if (state == 0) {
                if (digit >= 0) {
                  value = digit;
                  state++;
                } else if (digit != -1) {
                  decoder.state = 6;
                  break;
                }
              } else if (state == 1) {
                if (digit >= 0) {
                  value = value << 6 | digit;
                  state++;
                } else if (digit != -1) {
                  decoder.state = 6;
                  break;
                }
              } else if (state == 2) {
                if (digit >= 0) {
                  value = value << 6 | digit;
                  state++;
                } else if (digit == -2) {
                  // Two characters then padding hold 12 bits: the top 8 form one byte and the low
                  // 4 are dropped.
                  output[outPos] = (byte) (value >> 4);
                  outPos++;
                  state = 4;
                } else if (digit != -1) {
                  decoder.state = 6;
                  break;
                }
              } else if (state == 3) {
                if (digit >= 0) {
                  value = value << 6 | digit;
                  output[outPos + 2] = (byte) value;
                  output[outPos + 1] = (byte) (value >> 8);
                  output[outPos] = (byte) (value >> 16);
                  outPos += 3;
                  state = 0;
                } else if (digit == -2) {
                  // Three characters then padding hold 18 bits: they yield two bytes and the low 2
                  // are dropped.
                  output[outPos + 1] = (byte) (value >> 2);
                  output[outPos] = (byte) (value >> 10);
                  outPos += 2;
                  state = 5;
                } else if (digit != -1) {
                  decoder.state = 6;
                  break;
                }
              } else if (state == 4) {
                if (digit == -2) {
                  state++;
                } else if (digit != -1) {
                  decoder.state = 6;
                  break;
                }
              } else if (state == 5 && digit != -1) {
                decoder.state = 6;
                break;
              }
              pos = next;
              continue;
            }
          }
          // flush the bits left at the end of the input
          if (state == 1) {
            decoder.state = 6;
            break;
          } else if (state == 2) {
            output[outPos] = (byte) (value >> 4);
            outPos++;
          } else if (state == 3) {
            output[outPos] = (byte) (value >> 10);
            output[outPos + 1] = (byte) (value >> 2);
            outPos += 2;
          } else if (state == 4) {
            // State 4 means only one of the two required padding characters arrived.
            decoder.state = 6;
            break;
          }
          decoder.state = state;
          decoder.written = outPos;
          decoded = true;
          break decode;
        }
      }
      decoded = false;
    }
    if (!decoded) {
      throw new IllegalArgumentException("bad base-64");
    }
    int written = decoder.written;
    byte[] keyBytes = decoder.output;
    // Copies out just the written bytes so the key spec sees no trailing zeros.
    if (written != keyBytes.length) {
      byte[] trimmed = new byte[written];
      System.arraycopy(keyBytes, 0, trimmed, 0, written);
      keyBytes = trimmed;
    }
    // Needs the BouncyCastle provider registered under BC; otherwise this throws
    // NoSuchProviderException.
    KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
    // modes 0 and 1 use a public key, the others a private key
    Key key;
    if (mode != 0 && mode != 1) {
      key = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
    } else {
      key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
    }
    // The bare algorithm name leaves mode and padding to the provider's defaults.
    Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
    int i = data.length;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // modes 0 and 2 encrypt in 117-byte blocks, the others decrypt in 128-byte blocks
    if (mode == 0 || mode == 2) {
      // 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, key);
      int offset = 0;
      int j = 0;
      while (true) {
        // E.g. 300 bytes encrypt as blocks of 117, 117 and 66; empty data yields no blocks and an
        // empty result.
        int k = i - offset;
        if (k > 0) {
          if (k > 117) {
            k = 117;
          } 
          byte[] block = cipher.doFinal(data, offset, k);
          byteArrayOutputStream.write(block, 0, block.length);
          // Offset comes from the block counter, giving 117, 234 and so on.
          offset = ++j * 117;
          continue;
        } 
        break;
      } 
    } else {
      // 2 is Cipher.DECRYPT_MODE.
      cipher.init(2, key);
      int offset = 0;
      int j = 0;
      while (true) {
        // E.g. 256 bytes decrypt as two 128-byte blocks; a length not a multiple of 128 leaves a
        // short last block passed to doFinal unchanged.
        int k = i - offset;
        if (k > 0) {
          if (k > 128) {
            k = 128;
          } 
          byte[] block = cipher.doFinal(data, offset, k);
          byteArrayOutputStream.write(block, 0, block.length);
          offset = ++j * 128;
          continue;
        } 
        break;
      } 
    } 
    byte[] result = byteArrayOutputStream.toByteArray();
    // Closing a ByteArrayOutputStream has no effect; the result was already copied out.
    byteArrayOutputStream.close();
    return result;
  }
}
