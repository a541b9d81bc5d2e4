package image

import app.info.RawRes

/**
 * Options for loading an image into a view: each carries the placeholder shown while the image
 * loads and when it fails.
 */
enum class ImageOption(val placeholder: Int) {
    COVER(RawRes.COVER)
}
