/*
 * Two decode formats, with ARGB_8888 as DEFAULT; allValues returns a newly built array on each
 * call.
 */
package app.cache;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;

    public static DecodeFormat[] allValues() {
        return new DecodeFormat[]{PREFER_ARGB_8888, PREFER_RGB_565};
    }
    
}
