package com.zennodex.mobile.lifestyle.fish.renderer;

import com.zennodex.utils.TextureManager;

/**
 * This class holds only static tables of image paths, one array for each fish folder from 07 to
 * 17. Every array has the same layout, so an index that works for one table works for any other.
 * Each array has 50 entries in three runs. Indices 0 to 9 are the "_01_" files, 10 to 29 the
 * "_02_" files, and 30 to 49 the "_03_" files. Within a run the last number grows by a fixed step.
 * It steps by 2 in the first run (01, 03 ... 19) and by 3 in the other two (01, 04 ... 58). So
 * index 10 + k names "_02_" number 1 + 3k; for example, index 15 gives fish07_02_16. Adding or
 * removing a path in one run shifts every later index in that array, and any code that reaches a
 * run through a fixed offset must shift with it.
 */
public class LoadFishTexture extends TextureManager {

    //config fish
    public static String[] fish07Img = new String[] { "07Fish/fish07_01_01.png",
            "07Fish/fish07_01_03.png", "07Fish/fish07_01_05.png", "07Fish/fish07_01_07.png",
            "07Fish/fish07_01_09.png", "07Fish/fish07_01_11.png", "07Fish/fish07_01_13.png",
            "07Fish/fish07_01_15.png", "07Fish/fish07_01_17.png", "07Fish/fish07_01_19.png",

            "07Fish/fish07_02_01.png", "07Fish/fish07_02_04.png", "07Fish/fish07_02_07.png",
            "07Fish/fish07_02_10.png", "07Fish/fish07_02_13.png", "07Fish/fish07_02_16.png",
            "07Fish/fish07_02_19.png", "07Fish/fish07_02_22.png", "07Fish/fish07_02_25.png",
            "07Fish/fish07_02_28.png", "07Fish/fish07_02_31.png", "07Fish/fish07_02_34.png",
            "07Fish/fish07_02_37.png", "07Fish/fish07_02_40.png", "07Fish/fish07_02_43.png",
            "07Fish/fish07_02_46.png", "07Fish/fish07_02_49.png", "07Fish/fish07_02_52.png",
            "07Fish/fish07_02_55.png", "07Fish/fish07_02_58.png",

            "07Fish/fish07_03_01.png", "07Fish/fish07_03_04.png", "07Fish/fish07_03_07.png",
            "07Fish/fish07_03_10.png", "07Fish/fish07_03_13.png", "07Fish/fish07_03_16.png",
            "07Fish/fish07_03_19.png", "07Fish/fish07_03_22.png", "07Fish/fish07_03_25.png",
            "07Fish/fish07_03_28.png", "07Fish/fish07_03_31.png", "07Fish/fish07_03_34.png",
            "07Fish/fish07_03_37.png", "07Fish/fish07_03_40.png", "07Fish/fish07_03_43.png",
            "07Fish/fish07_03_46.png", "07Fish/fish07_03_49.png", "07Fish/fish07_03_52.png",
            "07Fish/fish07_03_55.png", "07Fish/fish07_03_58.png",

    };

    /**
     * This table has the same shape as fish07Img: 50 paths under "08Fish/". The trailing comma
     * after the last path adds no element, so the length stays 50.
     */
    public static String[] fish08Img = new String[] { "08Fish/fish08_01_01.png",
            "08Fish/fish08_01_03.png", "08Fish/fish08_01_05.png", "08Fish/fish08_01_07.png",
            "08Fish/fish08_01_09.png", "08Fish/fish08_01_11.png", "08Fish/fish08_01_13.png",
            "08Fish/fish08_01_15.png", "08Fish/fish08_01_17.png", "08Fish/fish08_01_19.png",

            "08Fish/fish08_02_01.png", "08Fish/fish08_02_04.png", "08Fish/fish08_02_07.png",
            "08Fish/fish08_02_10.png", "08Fish/fish08_02_13.png", "08Fish/fish08_02_16.png",
            "08Fish/fish08_02_19.png", "08Fish/fish08_02_22.png", "08Fish/fish08_02_25.png",
            "08Fish/fish08_02_28.png", "08Fish/fish08_02_31.png", "08Fish/fish08_02_34.png",
            "08Fish/fish08_02_37.png", "08Fish/fish08_02_40.png", "08Fish/fish08_02_43.png",
            "08Fish/fish08_02_46.png", "08Fish/fish08_02_49.png", "08Fish/fish08_02_52.png",
            "08Fish/fish08_02_55.png", "08Fish/fish08_02_58.png",

            "08Fish/fish08_03_01.png", "08Fish/fish08_03_04.png", "08Fish/fish08_03_07.png",
            "08Fish/fish08_03_10.png", "08Fish/fish08_03_13.png", "08Fish/fish08_03_16.png",
            "08Fish/fish08_03_19.png", "08Fish/fish08_03_22.png", "08Fish/fish08_03_25.png",
            "08Fish/fish08_03_28.png", "08Fish/fish08_03_31.png", "08Fish/fish08_03_34.png",
            "08Fish/fish08_03_37.png", "08Fish/fish08_03_40.png", "08Fish/fish08_03_43.png",
            "08Fish/fish08_03_46.png", "08Fish/fish08_03_49.png", "08Fish/fish08_03_52.png",
            "08Fish/fish08_03_55.png", "08Fish/fish08_03_58.png",

    };

    /**
     * These paths are plain strings and are not checked when compiling. An image file that is
     * renamed or moved must be renamed here as well, in the same position, or the index layout
     * breaks.
     */
    public static String[] fish09Img = new String[] { "09Fish/fish09_01_01.png",
            "09Fish/fish09_01_03.png", "09Fish/fish09_01_05.png", "09Fish/fish09_01_07.png",
            "09Fish/fish09_01_09.png", "09Fish/fish09_01_11.png", "09Fish/fish09_01_13.png",
            "09Fish/fish09_01_15.png", "09Fish/fish09_01_17.png", "09Fish/fish09_01_19.png",

            "09Fish/fish09_02_01.png", "09Fish/fish09_02_04.png", "09Fish/fish09_02_07.png",
            "09Fish/fish09_02_10.png", "09Fish/fish09_02_13.png", "09Fish/fish09_02_16.png",
            "09Fish/fish09_02_19.png", "09Fish/fish09_02_22.png", "09Fish/fish09_02_25.png",
            "09Fish/fish09_02_28.png", "09Fish/fish09_02_31.png", "09Fish/fish09_02_34.png",
            "09Fish/fish09_02_37.png", "09Fish/fish09_02_40.png", "09Fish/fish09_02_43.png",
            "09Fish/fish09_02_46.png", "09Fish/fish09_02_49.png", "09Fish/fish09_02_52.png",
            "09Fish/fish09_02_55.png", "09Fish/fish09_02_58.png",

            "09Fish/fish09_03_01.png", "09Fish/fish09_03_04.png", "09Fish/fish09_03_07.png",
            "09Fish/fish09_03_10.png", "09Fish/fish09_03_13.png", "09Fish/fish09_03_16.png",
            "09Fish/fish09_03_19.png", "09Fish/fish09_03_22.png", "09Fish/fish09_03_25.png",
            "09Fish/fish09_03_28.png", "09Fish/fish09_03_31.png", "09Fish/fish09_03_34.png",
            "09Fish/fish09_03_37.png", "09Fish/fish09_03_40.png", "09Fish/fish09_03_43.png",
            "09Fish/fish09_03_46.png", "09Fish/fish09_03_49.png", "09Fish/fish09_03_52.png",
            "09Fish/fish09_03_55.png", "09Fish/fish09_03_58.png",

    };

    /**
     * The field is public, static and not final, and nothing here copies the array. Any class can
     * replace the array or write one element, and every reader of fish10Img then sees that change.
     */
    public static String[] fish10Img = new String[] { "10Fish/fish10_01_01.png",
            "10Fish/fish10_01_03.png", "10Fish/fish10_01_05.png", "10Fish/fish10_01_07.png",
            "10Fish/fish10_01_09.png", "10Fish/fish10_01_11.png", "10Fish/fish10_01_13.png",
            "10Fish/fish10_01_15.png", "10Fish/fish10_01_17.png", "10Fish/fish10_01_19.png",

            "10Fish/fish10_02_01.png", "10Fish/fish10_02_04.png", "10Fish/fish10_02_07.png",
            "10Fish/fish10_02_10.png", "10Fish/fish10_02_13.png", "10Fish/fish10_02_16.png",
            "10Fish/fish10_02_19.png", "10Fish/fish10_02_22.png", "10Fish/fish10_02_25.png",
            "10Fish/fish10_02_28.png", "10Fish/fish10_02_31.png", "10Fish/fish10_02_34.png",
            "10Fish/fish10_02_37.png", "10Fish/fish10_02_40.png", "10Fish/fish10_02_43.png",
            "10Fish/fish10_02_46.png", "10Fish/fish10_02_49.png", "10Fish/fish10_02_52.png",
            "10Fish/fish10_02_55.png", "10Fish/fish10_02_58.png",

            "10Fish/fish10_03_01.png", "10Fish/fish10_03_04.png", "10Fish/fish10_03_07.png",
            "10Fish/fish10_03_10.png", "10Fish/fish10_03_13.png", "10Fish/fish10_03_16.png",
            "10Fish/fish10_03_19.png", "10Fish/fish10_03_22.png", "10Fish/fish10_03_25.png",
            "10Fish/fish10_03_28.png", "10Fish/fish10_03_31.png", "10Fish/fish10_03_34.png",
            "10Fish/fish10_03_37.png", "10Fish/fish10_03_40.png", "10Fish/fish10_03_43.png",
            "10Fish/fish10_03_46.png", "10Fish/fish10_03_49.png", "10Fish/fish10_03_52.png",
            "10Fish/fish10_03_55.png", "10Fish/fish10_03_58.png",

    };

    /**
     * Worked example for the last index: 49 lies in the "_03_" run at offset 49 - 30 = 19, and 1 +
     * 3 * 19 = 58, giving fish11_03_58.
     */
    public static String[] fish11Img = new String[] { "11Fish/fish11_01_01.png",
            "11Fish/fish11_01_03.png", "11Fish/fish11_01_05.png", "11Fish/fish11_01_07.png",
            "11Fish/fish11_01_09.png", "11Fish/fish11_01_11.png", "11Fish/fish11_01_13.png",
            "11Fish/fish11_01_15.png", "11Fish/fish11_01_17.png", "11Fish/fish11_01_19.png",

            "11Fish/fish11_02_01.png", "11Fish/fish11_02_04.png", "11Fish/fish11_02_07.png",
            "11Fish/fish11_02_10.png", "11Fish/fish11_02_13.png", "11Fish/fish11_02_16.png",
            "11Fish/fish11_02_19.png", "11Fish/fish11_02_22.png", "11Fish/fish11_02_25.png",
            "11Fish/fish11_02_28.png", "11Fish/fish11_02_31.png", "11Fish/fish11_02_34.png",
            "11Fish/fish11_02_37.png", "11Fish/fish11_02_40.png", "11Fish/fish11_02_43.png",
            "11Fish/fish11_02_46.png", "11Fish/fish11_02_49.png", "11Fish/fish11_02_52.png",
            "11Fish/fish11_02_55.png", "11Fish/fish11_02_58.png",

            "11Fish/fish11_03_01.png", "11Fish/fish11_03_04.png", "11Fish/fish11_03_07.png",
            "11Fish/fish11_03_10.png", "11Fish/fish11_03_13.png", "11Fish/fish11_03_16.png",
            "11Fish/fish11_03_19.png", "11Fish/fish11_03_22.png", "11Fish/fish11_03_25.png",
            "11Fish/fish11_03_28.png", "11Fish/fish11_03_31.png", "11Fish/fish11_03_34.png",
            "11Fish/fish11_03_37.png", "11Fish/fish11_03_40.png", "11Fish/fish11_03_43.png",
            "11Fish/fish11_03_46.png", "11Fish/fish11_03_49.png", "11Fish/fish11_03_52.png",
            "11Fish/fish11_03_55.png", "11Fish/fish11_03_58.png",

    };

    /**
     * Worked example for the end of the first run: index 9 gives 1 + 2 * 9 = 19, which is
     * fish12_01_19. Index 10 then starts the "_02_" run again at 01.
     */
    public static String[] fish12Img = new String[] { "12Fish/fish12_01_01.png",
            "12Fish/fish12_01_03.png", "12Fish/fish12_01_05.png", "12Fish/fish12_01_07.png",
            "12Fish/fish12_01_09.png", "12Fish/fish12_01_11.png", "12Fish/fish12_01_13.png",
            "12Fish/fish12_01_15.png", "12Fish/fish12_01_17.png", "12Fish/fish12_01_19.png",

            "12Fish/fish12_02_01.png", "12Fish/fish12_02_04.png", "12Fish/fish12_02_07.png",
            "12Fish/fish12_02_10.png", "12Fish/fish12_02_13.png", "12Fish/fish12_02_16.png",
            "12Fish/fish12_02_19.png", "12Fish/fish12_02_22.png", "12Fish/fish12_02_25.png",
            "12Fish/fish12_02_28.png", "12Fish/fish12_02_31.png", "12Fish/fish12_02_34.png",
            "12Fish/fish12_02_37.png", "12Fish/fish12_02_40.png", "12Fish/fish12_02_43.png",
            "12Fish/fish12_02_46.png", "12Fish/fish12_02_49.png", "12Fish/fish12_02_52.png",
            "12Fish/fish12_02_55.png", "12Fish/fish12_02_58.png",

            "12Fish/fish12_03_01.png", "12Fish/fish12_03_04.png", "12Fish/fish12_03_07.png",
            "12Fish/fish12_03_10.png", "12Fish/fish12_03_13.png", "12Fish/fish12_03_16.png",
            "12Fish/fish12_03_19.png", "12Fish/fish12_03_22.png", "12Fish/fish12_03_25.png",
            "12Fish/fish12_03_28.png", "12Fish/fish12_03_31.png", "12Fish/fish12_03_34.png",
            "12Fish/fish12_03_37.png", "12Fish/fish12_03_40.png", "12Fish/fish12_03_43.png",
            "12Fish/fish12_03_46.png", "12Fish/fish12_03_49.png", "12Fish/fish12_03_52.png",
            "12Fish/fish12_03_55.png", "12Fish/fish12_03_58.png",

    };

    /**
     * The "_02_" and "_03_" runs use the same last numbers, 01 to 58. Only the middle number tells
     * the two runs apart, so keep it intact when editing either run.
     */
    public static String[] fish13Img = new String[] { "13Fish/fish13_01_01.png",
            "13Fish/fish13_01_03.png", "13Fish/fish13_01_05.png", "13Fish/fish13_01_07.png",
            "13Fish/fish13_01_09.png", "13Fish/fish13_01_11.png", "13Fish/fish13_01_13.png",
            "13Fish/fish13_01_15.png", "13Fish/fish13_01_17.png", "13Fish/fish13_01_19.png",

            "13Fish/fish13_02_01.png", "13Fish/fish13_02_04.png", "13Fish/fish13_02_07.png",
            "13Fish/fish13_02_10.png", "13Fish/fish13_02_13.png", "13Fish/fish13_02_16.png",
            "13Fish/fish13_02_19.png", "13Fish/fish13_02_22.png", "13Fish/fish13_02_25.png",
            "13Fish/fish13_02_28.png", "13Fish/fish13_02_31.png", "13Fish/fish13_02_34.png",
            "13Fish/fish13_02_37.png", "13Fish/fish13_02_40.png", "13Fish/fish13_02_43.png",
            "13Fish/fish13_02_46.png", "13Fish/fish13_02_49.png", "13Fish/fish13_02_52.png",
            "13Fish/fish13_02_55.png", "13Fish/fish13_02_58.png",

            "13Fish/fish13_03_01.png", "13Fish/fish13_03_04.png", "13Fish/fish13_03_07.png",
            "13Fish/fish13_03_10.png", "13Fish/fish13_03_13.png", "13Fish/fish13_03_16.png",
            "13Fish/fish13_03_19.png", "13Fish/fish13_03_22.png", "13Fish/fish13_03_25.png",
            "13Fish/fish13_03_28.png", "13Fish/fish13_03_31.png", "13Fish/fish13_03_34.png",
            "13Fish/fish13_03_37.png", "13Fish/fish13_03_40.png", "13Fish/fish13_03_43.png",
            "13Fish/fish13_03_46.png", "13Fish/fish13_03_49.png", "13Fish/fish13_03_52.png",
            "13Fish/fish13_03_55.png", "13Fish/fish13_03_58.png",

    };

    /**
     * fish14Img.length is 50. Index 50 or above throws ArrayIndexOutOfBoundsException, as does any
     * negative index.
     */
    public static String[] fish14Img = new String[] { "14Fish/fish14_01_01.png",
            "14Fish/fish14_01_03.png", "14Fish/fish14_01_05.png", "14Fish/fish14_01_07.png",
            "14Fish/fish14_01_09.png", "14Fish/fish14_01_11.png", "14Fish/fish14_01_13.png",
            "14Fish/fish14_01_15.png", "14Fish/fish14_01_17.png", "14Fish/fish14_01_19.png",

            "14Fish/fish14_02_01.png", "14Fish/fish14_02_04.png", "14Fish/fish14_02_07.png",
            "14Fish/fish14_02_10.png", "14Fish/fish14_02_13.png", "14Fish/fish14_02_16.png",
            "14Fish/fish14_02_19.png", "14Fish/fish14_02_22.png", "14Fish/fish14_02_25.png",
            "14Fish/fish14_02_28.png", "14Fish/fish14_02_31.png", "14Fish/fish14_02_34.png",
            "14Fish/fish14_02_37.png", "14Fish/fish14_02_40.png", "14Fish/fish14_02_43.png",
            "14Fish/fish14_02_46.png", "14Fish/fish14_02_49.png", "14Fish/fish14_02_52.png",
            "14Fish/fish14_02_55.png", "14Fish/fish14_02_58.png",

            "14Fish/fish14_03_01.png", "14Fish/fish14_03_04.png", "14Fish/fish14_03_07.png",
            "14Fish/fish14_03_10.png", "14Fish/fish14_03_13.png", "14Fish/fish14_03_16.png",
            "14Fish/fish14_03_19.png", "14Fish/fish14_03_22.png", "14Fish/fish14_03_25.png",
            "14Fish/fish14_03_28.png", "14Fish/fish14_03_31.png", "14Fish/fish14_03_34.png",
            "14Fish/fish14_03_37.png", "14Fish/fish14_03_40.png", "14Fish/fish14_03_43.png",
            "14Fish/fish14_03_46.png", "14Fish/fish14_03_49.png", "14Fish/fish14_03_52.png",
            "14Fish/fish14_03_55.png", "14Fish/fish14_03_58.png",

    };

    /**
     * The folder prefix "15Fish/" and the file prefix "fish15_" carry the same two-digit number.
     * When a block is copied to add another fish, both must change together.
     */
    public static String[] fish15Img = new String[] { "15Fish/fish15_01_01.png",
            "15Fish/fish15_01_03.png", "15Fish/fish15_01_05.png", "15Fish/fish15_01_07.png",
            "15Fish/fish15_01_09.png", "15Fish/fish15_01_11.png", "15Fish/fish15_01_13.png",
            "15Fish/fish15_01_15.png", "15Fish/fish15_01_17.png", "15Fish/fish15_01_19.png",

            "15Fish/fish15_02_01.png", "15Fish/fish15_02_04.png", "15Fish/fish15_02_07.png",
            "15Fish/fish15_02_10.png", "15Fish/fish15_02_13.png", "15Fish/fish15_02_16.png",
            "15Fish/fish15_02_19.png", "15Fish/fish15_02_22.png", "15Fish/fish15_02_25.png",
            "15Fish/fish15_02_28.png", "15Fish/fish15_02_31.png", "15Fish/fish15_02_34.png",
            "15Fish/fish15_02_37.png", "15Fish/fish15_02_40.png", "15Fish/fish15_02_43.png",
            "15Fish/fish15_02_46.png", "15Fish/fish15_02_49.png", "15Fish/fish15_02_52.png",
            "15Fish/fish15_02_55.png", "15Fish/fish15_02_58.png",

            "15Fish/fish15_03_01.png", "15Fish/fish15_03_04.png", "15Fish/fish15_03_07.png",
            "15Fish/fish15_03_10.png", "15Fish/fish15_03_13.png", "15Fish/fish15_03_16.png",
            "15Fish/fish15_03_19.png", "15Fish/fish15_03_22.png", "15Fish/fish15_03_25.png",
            "15Fish/fish15_03_28.png", "15Fish/fish15_03_31.png", "15Fish/fish15_03_34.png",
            "15Fish/fish15_03_37.png", "15Fish/fish15_03_40.png", "15Fish/fish15_03_43.png",
            "15Fish/fish15_03_46.png", "15Fish/fish15_03_49.png", "15Fish/fish15_03_52.png",
            "15Fish/fish15_03_55.png", "15Fish/fish15_03_58.png",

    };

    /**
     * The run lengths are 10, then 20, then 20, the same as every other table here. The three runs
     * must keep that order for the offsets 0, 10 and 30 to hold.
     */
    public static String[] fish16Img = new String[] { "16Fish/fish16_01_01.png",
            "16Fish/fish16_01_03.png", "16Fish/fish16_01_05.png", "16Fish/fish16_01_07.png",
            "16Fish/fish16_01_09.png", "16Fish/fish16_01_11.png", "16Fish/fish16_01_13.png",
            "16Fish/fish16_01_15.png", "16Fish/fish16_01_17.png", "16Fish/fish16_01_19.png",

            "16Fish/fish16_02_01.png", "16Fish/fish16_02_04.png", "16Fish/fish16_02_07.png",
            "16Fish/fish16_02_10.png", "16Fish/fish16_02_13.png", "16Fish/fish16_02_16.png",
            "16Fish/fish16_02_19.png", "16Fish/fish16_02_22.png", "16Fish/fish16_02_25.png",
            "16Fish/fish16_02_28.png", "16Fish/fish16_02_31.png", "16Fish/fish16_02_34.png",
            "16Fish/fish16_02_37.png", "16Fish/fish16_02_40.png", "16Fish/fish16_02_43.png",
            "16Fish/fish16_02_46.png", "16Fish/fish16_02_49.png", "16Fish/fish16_02_52.png",
            "16Fish/fish16_02_55.png", "16Fish/fish16_02_58.png",

            "16Fish/fish16_03_01.png", "16Fish/fish16_03_04.png", "16Fish/fish16_03_07.png",
            "16Fish/fish16_03_10.png", "16Fish/fish16_03_13.png", "16Fish/fish16_03_16.png",
            "16Fish/fish16_03_19.png", "16Fish/fish16_03_22.png", "16Fish/fish16_03_25.png",
            "16Fish/fish16_03_28.png", "16Fish/fish16_03_31.png", "16Fish/fish16_03_34.png",
            "16Fish/fish16_03_37.png", "16Fish/fish16_03_40.png", "16Fish/fish16_03_43.png",
            "16Fish/fish16_03_46.png", "16Fish/fish16_03_49.png", "16Fish/fish16_03_52.png",
            "16Fish/fish16_03_55.png", "16Fish/fish16_03_58.png",

    };

    /**
     * This is the last table in the class. Like the others, it is built once, when the class is
     * initialised, and it holds only strings, not loaded images.
     */
    public static String[] fish17Img = new String[] { "17Fish/fish17_01_01.png",
            "17Fish/fish17_01_03.png", "17Fish/fish17_01_05.png", "17Fish/fish17_01_07.png",
            "17Fish/fish17_01_09.png", "17Fish/fish17_01_11.png", "17Fish/fish17_01_13.png",
            "17Fish/fish17_01_15.png", "17Fish/fish17_01_17.png", "17Fish/fish17_01_19.png",

            "17Fish/fish17_02_01.png", "17Fish/fish17_02_04.png", "17Fish/fish17_02_07.png",
            "17Fish/fish17_02_10.png", "17Fish/fish17_02_13.png", "17Fish/fish17_02_16.png",
            "17Fish/fish17_02_19.png", "17Fish/fish17_02_22.png", "17Fish/fish17_02_25.png",
            "17Fish/fish17_02_28.png", "17Fish/fish17_02_31.png", "17Fish/fish17_02_34.png",
            "17Fish/fish17_02_37.png", "17Fish/fish17_02_40.png", "17Fish/fish17_02_43.png",
            "17Fish/fish17_02_46.png", "17Fish/fish17_02_49.png", "17Fish/fish17_02_52.png",
            "17Fish/fish17_02_55.png", "17Fish/fish17_02_58.png",

            "17Fish/fish17_03_01.png", "17Fish/fish17_03_04.png", "17Fish/fish17_03_07.png",
            "17Fish/fish17_03_10.png", "17Fish/fish17_03_13.png", "17Fish/fish17_03_16.png",
            "17Fish/fish17_03_19.png", "17Fish/fish17_03_22.png", "17Fish/fish17_03_25.png",
            "17Fish/fish17_03_28.png", "17Fish/fish17_03_31.png", "17Fish/fish17_03_34.png",
            "17Fish/fish17_03_37.png", "17Fish/fish17_03_40.png", "17Fish/fish17_03_43.png",
            "17Fish/fish17_03_46.png", "17Fish/fish17_03_49.png", "17Fish/fish17_03_52.png",
            "17Fish/fish17_03_55.png", "17Fish/fish17_03_58.png",

    };

}
