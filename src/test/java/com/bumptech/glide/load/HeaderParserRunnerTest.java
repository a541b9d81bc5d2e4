/*
 * Drives HeaderParserRunner with Glide's Exif and default header parsers over the two hand-built
 * headers. getType must take the first parser's definite answer, and must give UNKNOWN with an
 * empty parser list. getOrientation must read the orientation from the Exif segment and leave the
 * buffer or stream back at its start.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderParserRunnerTest {
    // PNG signature and an IHDR chunk for a 1x1 RGB image (colour type 2).
    static final byte[] PNG = bytes(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, 0x90, 0x77, 0x53, 0xDE);
    // JPEG start, an APP1 Exif segment whose only tag is orientation 6, and JPEG end.
    static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            0xFF, 0xD9);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One pool shared by the stream-based calls; the ByteBuffer overload of getType takes none.
     */
    final ArrayPool pool = new LruArrayPool();

    /**
     * Takes ints so that values above Byte.MAX_VALUE, such as 0x89 and 0xFF, need no casts; the
     * (byte) cast keeps the low eight bits, so 0xFF becomes -1.
     */
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void typeIsTheFirstParsersDefiniteAnswer() throws Exception {
        // The Exif parser never knows the type, so the default parser answers.
        List<ImageHeaderParser> parsers = Arrays.asList(new ExifInterfaceImageHeaderParser(), new DefaultImageHeaderParser());
        File png = folder.newFile("a.png");
        Files.write(png.toPath(), PNG);
        // A FileInputStream has no mark support, so the runner wraps it in Glide's buffered stream.
        try (InputStream in = new FileInputStream(png)) {
            assertEquals(ImageHeaderParser.ImageType.PNG, HeaderParserRunner.getType(parsers, in, pool));
        }
        assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParserRunner.getType(parsers, ByteBuffer.wrap(JPEG)));
        // An empty list has no parser to give a definite answer, so the result falls through to
        // UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParserRunner.getType(Collections.<ImageHeaderParser>emptyList(), ByteBuffer.wrap(JPEG)));
    }

    @Test
    public void orientationComesFromTheExifSegmentAndTheSourceIsRewound() throws Exception {
        List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        assertEquals(6, HeaderParserRunner.getOrientation(parsers, buffer, pool));
        // Position 0 after the call shows that the buffer was rewound after reading.
        assertEquals(0, buffer.position());
        InputStream in = new ByteArrayInputStream(JPEG);
        assertEquals(6, HeaderParserRunner.getOrientation(parsers, in, pool));
        // Reading 0xFF, the first JPEG byte, shows the stream was reset to its start;
        // ByteArrayInputStream supports mark and reset, unlike the FileInputStream above.
        assertEquals(0xFF, in.read());
        // The PNG has no Exif segment, so the default parser reports -1 for an orientation it
        // cannot find.
        assertEquals(-1, HeaderParserRunner.getOrientation(parsers, ByteBuffer.wrap(PNG), pool));
    }
}
