/*
 * Gives Glide's decoders one way to ask every registered header parser for an image's orientation
 * or type, from a file descriptor, a stream or a byte buffer. Each public overload wraps its
 * source in an OrientationReader or TypeReader, which runs one parser and then puts the source
 * back at its start. The Internal loops try the parsers in list order with that reader. A null
 * stream or buffer returns the no-answer value at once, without calling any parser.
 */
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
public abstract class HeaderParserRunner {

    /**
     * Runs one parser against a source held by the implementing class. Its single method lets one
     * loop serve all three source kinds.
     */
    public interface OrientationReader {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * The type counterpart of OrientationReader, used by getTypeInternal.
     */
    public interface TypeReader {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser gets a new FileInputStream on the rewinder's descriptor, because the previous
     * parser may have left its stream at any position.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                int orientation;
                try {
                    // The buffered wrapper takes its arrays from the pool, and release() returns
                    // them.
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
                    // The original exception is rethrown after the cleanup, so
                    // getOrientationInternal stops at this parser.
                    throw th;
                }
                bufferedStream.release();
                // Rewinding after success leaves the descriptor at offset 0 for the next reader of
                // the file.
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool pool) throws IOException {
        // A null stream gives -1, the same value as when no parser answers.
        if (inputStream == null) {
            return -1;
        }
        // The stream is wrapped when mark is unsupported, because every parser is followed by
        // reset() to rewind for the next one.
        if (!inputStream.markSupported()) {
            // The wrapper buffers reads in arrays from the pool, which is what makes mark and
            // reset work on it.
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // mark limit of 5 MiB
        inputStream.mark(5242880);
        // A final copy is needed because inputStream was reassigned, and the anonymous class can
        // only capture an effectively final local.
        final InputStream markedStream = inputStream;
        return getOrientationInternal(list, new OrientationReader() {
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

    public static int getOrientation(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final ArrayPool pool) throws IOException {
        // A null buffer gives -1 without calling any parser.
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    // A parser moves the buffer's position as it reads, and the rewind below
                    // returns it to 0 for the next parser.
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
    public static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader intParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // With three parsers answering -1, 6 and 3, the result is 6 and the third parser never
            // runs.
            int result = intParser.a(list.get(i));
            if (result != -1) {
                return result;
            }
        }
        // The result is also -1 when every parser answered -1.
        return -1;
    }

    /**
     * Handles the descriptor as the orientation version does: a new stream for each parser,
     * released and rewound afterwards whether the parser returned or threw.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream bufferedStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    // getType takes only the stream; here the pool is used just for the buffered
                    // wrapper.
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

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool pool) throws IOException {
        // A null stream gives UNKNOWN, the same as when no parser recognises the data.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // As for orientation, the stream is wrapped when it cannot mark, because each parser is
        // followed by reset().
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // mark limit of 5 MiB
        inputStream.mark(5242880);
        // A final copy, so the anonymous class can capture the stream even though it may have been
        // reassigned.
        final InputStream markedStream = inputStream;
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    // Rewinds to the mark even when the parser throws. Past the 5,242,880-byte
                    // mark limit, reset() may throw IOException.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * No pool is taken here, because a parser's getType for a buffer takes only the buffer.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without calling any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    // Rewinds the buffer to position 0 after each parser, even one that throws.
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Uses the same first-answer rule as getOrientationInternal, with UNKNOWN in place of -1. An
     * empty list yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> list, TypeReader typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeParser.a(list.get(i));
            // With answers UNKNOWN, JPEG and PNG, the result is JPEG. An exception from a parser
            // ends the loop and reaches the caller.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
