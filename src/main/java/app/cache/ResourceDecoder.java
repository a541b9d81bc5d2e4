/*
 * Pairs canDecode, a check on a source and options, with decode into a sized Resource.
 */
package app.cache;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
	boolean canDecode(Object source, Options options) throws IOException;

	Resource decode(Object source, int width, int height, Options options) throws IOException;
}
