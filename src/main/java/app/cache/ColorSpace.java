/*
 * Two color spaces; allValues returns a newly built array on each call.
 */
package app.cache;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;
    
    public static ColorSpace[] allValues() {
        return new ColorSpace[]{SRGB, DISPLAY_P3};
    }
    
}
