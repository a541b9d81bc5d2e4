/*
 * Creates an empty cover.jpg in a per-test temporary folder. FileDecoder must accept it and decode
 * it into a Resource whose get() is that same File and whose resource class is File. The 100x100
 * size is passed but not checked, and the empty file shows the decode reads no image content.
 */
package app.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cache.Options;

import com.bumptech.glide.load.engine.Resource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileDecoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesAFileIntoAResourceHoldingIt() throws Exception {
        File file = folder.newFile("cover.jpg");
        FileDecoder decoder = new FileDecoder();
        assertTrue(decoder.canDecode(file, new Options()));
        Resource resource = decoder.decode(file, 100, 100, new Options());
        assertEquals(file, resource.get());
        assertEquals(File.class, resource.getResourceClass());
    }
}
