/*
 * Turns a File into a Glide resource by wrapping the file itself, with no reading or resizing.
 */
package app.decode;

import java.io.File;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileDecoder implements ResourceDecoder {

    @Override
    public boolean canDecode(Object data, Options options) {
        // The cast expects the data to be a File; any other type raises a ClassCastException.
        return handlesFile((File) data, options);
    }

    @Override
    public Resource decode(Object data, int requestWidth, int requestHeight, Options options) {
        // Forwards to decodeFile, which returns the file wrapped as it is.
        return decodeFile((File) data, requestWidth, requestHeight, options);
    }

    public Resource decodeFile(File data, int requestWidth, int requestHeight, Options options) {
        return new FileResource(data);
    }

    public boolean handlesFile(File data, Options options) {
        // Accepts every file, so this decoder claims any File it is offered.
        return true;
    }
}
