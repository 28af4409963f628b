/*
 * Plain mutable record of one text item's content and styling, with public fields and no logic.
 */
package com.cytazo.waterfallphotoframe.utils;

public class WaterFall_Photo_Frame_PAZ_TextDetails {

    public String text,color_status,tag;
    public int font_size,style,shadow_color,pattern,gradient;
    public float space,opacity;
    public int color;

}
