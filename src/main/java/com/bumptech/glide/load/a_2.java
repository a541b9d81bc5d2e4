package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs a list of header parsers in order against one image source and keeps the first definite
 * answer. Orientation uses -1 and type uses UNKNOWN to mean "no answer, try the next parser".
 */
public abstract class a_2 {

    public interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser gets a new FileInputStream on the rewinder's descriptor, because the previous
     * parser may have left its stream at any position.
     */
    public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                int orientation;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    orientation = imageHeaderParser.getOrientation(bufferedStream, pool);
                } catch (Throwable th) {
                    // bufferedStream is still null when building the wrapper itself threw, so release()
                    // is only called on a wrapper that exists.
                    if (bufferedStream != null) {
                        bufferedStream.release();
                    }
                    // rewinder.rewindAndGet() runs after every attempt, whether the parser returned or threw.
                    rewinder.rewindAndGet();
                    throw th;
                }
                bufferedStream.release();
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // The stream is wrapped when mark is unsupported, because every parser is followed by
        // reset() to rewind for the next one.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // mark limit of 5 MiB
        inputStream.mark(5242880);
        // A final copy is needed because inputStream was reassigned, and the anonymous class can
        // only capture an effectively final local.
        final InputStream markedStream = inputStream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, pool);
                } finally {
                    // This rewinds to the mark even when the parser throws. If a parser read more
                    // than 5 * 1024 * 1024 = 5,242,880 bytes, reset() may throw IOException.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final ArrayPool pool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, pool);
                } finally {
                    // ByteBufferUtil.rewind runs after every parser, including one that throws.
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns the first result other than -1. An empty list yields -1. An exception from any
     * parser ends the loop, so the remaining parsers are skipped.
     */
    public static int d(List<ImageHeaderParser> list, g_2 intParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int result = intParser.a(list.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    type = imageHeaderParser.getType(bufferedStream);
                } catch (Throwable th) {
                    if (bufferedStream != null) {
                        bufferedStream.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                bufferedStream.release();
                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // mark limit of 5 MiB
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Uses the same first-answer rule as d, with UNKNOWN in place of -1. An empty list yields
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeParser.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
