/*
 * Static tables shared across the app: storage permission names, shape asset file names, font
 * asset paths, packed color ints, gradient and text-pattern drawable ids and the text-tool icons,
 * plus one mutable list of text detail records. Nothing here computes anything; each array's order
 * is its only key, so inserting or reordering entries changes what a given index returns. The
 * arrays are final references, but their elements can still be written, and the list is global
 * mutable state that lives as long as the process.
 */
package com.cytazo.waterfallphotoframe.utils;

import android.Manifest;

import com.cytazo.waterfallphotoframe.R;

import java.util.ArrayList;

public class WaterFall_Photo_Frame_PAZ_Constant {


    /**
     * Compile-time constant of 2, so the value is inlined into every class that reads it, and
     * those classes must be rebuilt if it changes.
     */
    public static final int LAUNCH_UNTIL_PROMPT = 2;

    /**
     * Not final, so any class can replace the whole array. On API 23 and above both permissions
     * must be granted at runtime, not only declared.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Each file name appears twice in a row, so 30 entries cover 15 files: index i names
     * shape_(i/2+1).png, for example index 5 gives 5/2=2, plus 1, so shape_3.png.
     */
    public static final String[] shape = {"shape_1.png","shape_1.png","shape_2.png","shape_2.png","shape_3.png","shape_3.png","shape_4.png",
            "shape_4.png","shape_5.png","shape_5.png","shape_6.png","shape_6.png","shape_7.png","shape_7.png","shape_8.png",
            "shape_8.png","shape_9.png","shape_9.png","shape_10.png","shape_10.png","shape_11.png","shape_11.png","shape_12.png",
            "shape_12.png","shape_13.png","shape_13.png","shape_14.png","shape_14.png","shape_15.png","shape_15.png"};

    /**
     * 36 paths relative to the assets root, extension included and in mixed case. Asset lookup is
     * case-sensitive, so each entry must match its file name exactly.
     */
    public static final String font_name[] = {"font/actionj.ttf", "font/Agatha_Needs_Flesh.ttf", "font/ALGER.TTF", "font/ARIALN.TTF",
        "font/asiab.ttf", "font/beachman.ttf", "font/bulletho.ttf", "font/Cantate_Beveled.ttf", "font/casscond.ttf",
        "font/CHLORINR.TTF", "font/Chocolate_Bar_Demo.otf", "font/DJB_Tagged_Again.ttf", "font/filxgirl.TTF",
        "font/frozencrystalexpand.ttf", "font/frozencrystalstraight.ttf", "font/gill.TTF", "font/Gueules_de_Loup.ttf",
        "font/GuldScript_PersonalUseOnly.ttf", "font/Helvetica.ttf", "font/HelveticaCdBd.ttf", "font/HelveticaNeueLTStdLt.otf",
        "font/LaPetitenget.otf", "font/NEWBOROU.TTF", "font/NikolaidisHand.ttf", "font/OpenSans_Light.ttf", "font/OpenSans_Regular.ttf",
        "font/RemachineScript_Personal_Use.ttf", "font/Roboto_Regular.ttf", "font/Roboto_Thin.ttf", "font/skirmisher3d.ttf",
        "font/skirmishergradital.ttf", "font/STOWE.TTF", "font/TheLateGatsby.ttf", "font/ThirstyScriptBold.otf",
        "font/Typo_Oxin_free_promo.ttf", "font/Uglygoodbaddark.ttf"
    };

    /**
     * Packed ARGB ints as used by android.graphics.Color. Every value is negative, so its alpha
     * byte is at least 0x80. The first entry, -1, equals Color.WHITE and the last, -16777216,
     * equals Color.BLACK.
     */
    public static final int[] color = {-1,-1057075,-3323318,-3381658,-4432552,-44215,-172461,-164754,-148300,-37302,-24439,-1409443,-4954291,
            -5936817,-35528,-32951,-2255755,-32189,-23436,-6323856,-3304075,-1061448,-2717095,-2184568,-350356,-12373,-17016,-140875,-23741,
            -1057851,-18861,-1587561,-7702179,-333899,-12472,-206475,-140435,-202621,-989039,-1250626,-4540308,-131980,-103,-3808380,
            -5051299,-7886485,-5708640,-14293475,-8978566,-9323400,-9589119,-6298945,-14898056,-13583729,-12202334,-12865393,-14888030,
            -15237011,-15368072,-14692661,-8856606,-8921625,-12498356,-15098179,-14898743,-6631701,-15054730,-15108910,-13931324,-14715394,
            -3813146,-5195834,-10651957,-6115888,-6841686,-5394986,-9214275,-9157944,-8891991,-6454854,-7180626,-3300130,-7384931,-3971899,-295171,
            -232195,-7453307,-57906,-46896,-1660713,-4176753,-9547424,-2276206,-48220,-629585,-215851,-568428,-21812,-1890965,-1171379,-46740,
            -1075030,-234363,-251833,-25686,-3456684,-1184275,-2369582,-3291710,-6975092,-14474461,-16777216
    };

     /**
      * 46 build-generated resource ids, where index i is gradient_(i+1). The ids can change
      * between builds, so only an index is stable to save.
      */
     public static final int[] gradient = {R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,R.drawable.gradient_4,
            R.drawable.gradient_5,R.drawable.gradient_6,R.drawable.gradient_7,R.drawable.gradient_8,R.drawable.gradient_9,R.drawable.gradient_10,
            R.drawable.gradient_11,R.drawable.gradient_12,R.drawable.gradient_13,R.drawable.gradient_14,R.drawable.gradient_15,
            R.drawable.gradient_16,R.drawable.gradient_17,R.drawable.gradient_18,R.drawable.gradient_19,R.drawable.gradient_20,
            R.drawable.gradient_21,R.drawable.gradient_22,R.drawable.gradient_23,R.drawable.gradient_24,R.drawable.gradient_25,
            R.drawable.gradient_26,R.drawable.gradient_27,R.drawable.gradient_28,R.drawable.gradient_29,R.drawable.gradient_30,
            R.drawable.gradient_31,R.drawable.gradient_32,R.drawable.gradient_33,R.drawable.gradient_34,R.drawable.gradient_35,
            R.drawable.gradient_36,R.drawable.gradient_37,R.drawable.gradient_38,R.drawable.gradient_39,R.drawable.gradient_40,
            R.drawable.gradient_41,R.drawable.gradient_42,R.drawable.gradient_43,R.drawable.gradient_44,R.drawable.gradient_45,
            R.drawable.gradient_46};


    /**
     * Shared by every class that reads it, with no synchronization. ArrayList is not thread-safe,
     * so access it from the UI thread only; entries stay until something clears them.
     */
    public static ArrayList<WaterFall_Photo_Frame_PAZ_TextDetails> mTextDetailArray = new ArrayList<>();



    /**
     * 41 drawable ids, where index i is txt_pattern_(i+1).
     */
    public static final int txt_pattern[] = {R.drawable.txt_pattern_1,R.drawable.txt_pattern_2,R.drawable.txt_pattern_3,
            R.drawable.txt_pattern_4,R.drawable.txt_pattern_5,R.drawable.txt_pattern_6,R.drawable.txt_pattern_7,
            R.drawable.txt_pattern_8,R.drawable.txt_pattern_9,R.drawable.txt_pattern_10,R.drawable.txt_pattern_11,
            R.drawable.txt_pattern_12,R.drawable.txt_pattern_13,R.drawable.txt_pattern_14,R.drawable.txt_pattern_15,
            R.drawable.txt_pattern_16,R.drawable.txt_pattern_17,R.drawable.txt_pattern_18,R.drawable.txt_pattern_19,
            R.drawable.txt_pattern_20,R.drawable.txt_pattern_21,R.drawable.txt_pattern_22,R.drawable.txt_pattern_23,
            R.drawable.txt_pattern_24,R.drawable.txt_pattern_25,R.drawable.txt_pattern_26,R.drawable.txt_pattern_27,
            R.drawable.txt_pattern_28,R.drawable.txt_pattern_29,R.drawable.txt_pattern_30,R.drawable.txt_pattern_31,
            R.drawable.txt_pattern_32,R.drawable.txt_pattern_33,R.drawable.txt_pattern_34,R.drawable.txt_pattern_35,
            R.drawable.txt_pattern_36,R.drawable.txt_pattern_37,R.drawable.txt_pattern_38,R.drawable.txt_pattern_39,
            R.drawable.txt_pattern_40,R.drawable.txt_pattern_41

    };

    /**
     * Seven selector drawables in the order add, style, size, color, gradient, pattern, shadow. A
     * selector swaps its image with the view's state, such as selected or pressed.
     */
    public static final int txt_tools_icons[] = {R.drawable.text_add_selector,R.drawable.text_style_selector,R.drawable.text_size_selector,
            R.drawable.text_color_selector,R.drawable.text_gradient_selector,R.drawable.text_pattern_selector,R.drawable.text_shadow_selector};


}
