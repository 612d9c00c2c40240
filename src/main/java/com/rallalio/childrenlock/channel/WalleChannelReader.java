/*
 * Walks from the APK's ZIP end record to its central directory, then to the signing block just
 * before it, and scans the block's id-value pairs for the channel entry. Every failure, including
 * any exception, gives an empty string.
 */
package com.rallalio.childrenlock.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that the Walle packaging tool writes into the APK Signing Block: the
 * id-value pair 0x71777777 holds JSON with the key "channel".
 */
public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long length = apk.length();
            // The end record is 22 bytes plus a comment of at most 0xffff bytes, so this tail must
            // contain it; for example, a 1,000,000-byte APK reads its last 65,557 bytes.
            int tail = (int) Math.min(length, 0xffff + 22);
            ByteBuffer end = read(apk, length - tail, tail);
            // End of Central Directory: scan back for its signature
            int eocd = -1;
            // Scanning backward from the last position where a 22-byte record fits finds the
            // record nearest the end of the file; a file shorter than 22 bytes skips the loop.
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return "";
            }
            // Offset 16 of the end record is the unsigned 32-bit start of the central directory.
            long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
            if (cdOffset < 32) {
                return "";
            }
            // The block's last 24 bytes sit right before the central directory: an 8-byte size,
            // then the 16-byte magic.
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            if (!MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return "";
            }
            long blockSize = footer.getLong(0);
            // blockSize counts everything after the leading 8-byte size field, so the block starts
            // at cdOffset - blockSize - 8, which must not be negative.
            if (blockSize < 24 || blockSize > cdOffset - 8) {
                return "";
            }
            // the pairs lie between the block's leading size field and its footer
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                // Each pair is an 8-byte length, then a 4-byte id, then the value; the length
                // counts the id plus the value, so a length of 20 means a 16-byte value.
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                if (pairLength < 4 || pairLength - 4 > pairs.remaining()) {
                    return "";
                }
                int valueLength = (int) pairLength - 4;
                if (id == CHANNEL_ID) {
                    String json = new String(pairs.array(), pairs.position(), valueLength, StandardCharsets.UTF_8);
                    return new JSONObject(json).optString("channel", "");
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (Exception ignored) {
            // no readable APK or no channel
        }
        return "";
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
