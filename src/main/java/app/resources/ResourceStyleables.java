/*
 * Static holder of int arrays, each named for a group, plus a public int field. Every field is a
 * public, non-final static. So any caller can reassign an array or change its elements, and the
 * change is seen everywhere in the process.
 */
package app.resources;

public abstract class ResourceStyleables {
    public static int value;
    
    public static int[] colorStateListItem = {16843173, 16843551, 16844359, 2130903086, 2130903682};
    
    public static int[] fontFamily = {2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582};
    
    public static int[] fontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903574, 2130903583, 2130903584,
            2130903585, 2130904357};
    
    public static int[] gradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    
    public static int[] gradientColorItem = {16843173, 16844052};
    
    public static int[] extraAttrs = {2130904174};
    
}
