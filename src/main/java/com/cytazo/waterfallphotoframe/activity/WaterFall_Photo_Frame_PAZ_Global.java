package com.cytazo.waterfallphotoframe.activity;

public class WaterFall_Photo_Frame_PAZ_Global {

    /**
     * Folder under external storage that saved creations are written to and My Work lists.
     */
    public static String Edit_Folder_name = "Waterfall Photo Frame";

    /**
     * Absolute path of the file written by the last save.
     */
    public static String _url;
}
