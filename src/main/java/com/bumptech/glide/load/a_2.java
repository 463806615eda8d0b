/*
 * Asks each image header parser in list order for an image's orientation or type, reading from a
 * file descriptor, an input stream or a byte buffer, and stops at the first parser that gives a
 * definite answer. Each public entry point wraps its source in a one-method callback (g_2 for
 * orientation, h_2 for type), and d or h loops the parsers through that callback. After every
 * parser the callback puts the source back at its start, so the next parser sees the same bytes.
 * The stream variants set the mark before the loop starts, so the mark must come before d or h is
 * called.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

    /**
     * Reads an orientation from one parser; -1 means that parser could not tell.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    public static int a(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override // com.bumptech.glide.load.a_2.g_2
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream reusableStream = null;
                try {
                    // rewindAndGet runs before the stream is opened, so each parser starts reading
                    // at the beginning of the file.
                    reusableStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(reusableStream, byteArrayPool);
                } finally {
                    if (reusableStream != null) {
                        // Hands the buffered stream's byte array back to byteArrayPool, even when
                        // the parser throws.
                        reusableStream.release();
                    }
                    // Rewinds again so the descriptor is left at its start for the next parser or
                    // a later reader.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1, the same result as no parser recognising the image.
        if (is == null) {
            return -1;
        }
        // Streams without mark/reset support are wrapped so that reset can return to the start
        // between parsers.
        final InputStream is2 = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        // reset in the callback returns here, which relies on each parser reading no more than
        // 5242880 bytes (5 MiB) past this mark.
        is2.mark(5242880);
        return d(parsers, new g_2() {
            @Override // com.bumptech.glide.load.a_2.g_2
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(is2, byteArrayPool);
                } finally {
                    // Reset in finally, so even a parser that throws leaves the stream back at the
                    // mark.
                    is2.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override // com.bumptech.glide.load.a_2.g_2
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Puts the buffer's position back to its start so the next parser reads the
                    // whole buffer.
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * Tries parsers in list order and returns the first result other than -1; for example, results
     * -1 then 6 return 6 and any third parser is never called. An empty list returns -1, and an
     * IOException from any parser ends the loop.
     */
    private static int d(List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = callback.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Reads an image type from one parser; UNKNOWN means that parser could not tell.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same per-parser open, release and rewind steps as a, but asks getType, which takes no pool.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override // com.bumptech.glide.load.a_2.h_2
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream reusableStream = null;
                try {
                    reusableStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(reusableStream);
                } finally {
                    if (reusableStream != null) {
                        reusableStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A null stream gives UNKNOWN rather than failing.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream is2 = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        is2.mark(5242880);
        return h(parsers, new h_2() {
            @Override // com.bumptech.glide.load.a_2.h_2
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(is2);
                } finally {
                    is2.reset();
                }
            }
        });
    }

    /**
     * Unlike c, no pool is needed because getType on a buffer takes only the buffer.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @Override // com.bumptech.glide.load.a_2.h_2
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * Same first-answer-wins loop as d, with UNKNOWN as the "no answer" value; an empty list
     * returns UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType result = callback.a(parsers.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
