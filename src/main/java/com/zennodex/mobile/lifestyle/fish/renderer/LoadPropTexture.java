/*
 * Loads every prop-related texture into one block of 100 generated GL names, grouped by base
 * constants. initTexture generates all names first. Each group's loop then adds the image's array
 * position to its base constant and uploads through one of two loadTexture overloads. Each
 * overload also copies the name into the static texIdIdx table. getTexture binds a slot by index
 * for drawing, and getTexIds exposes the internal array.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;

import com.zennodex.utils.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * Prop Texture를 관리
 */
public class LoadPropTexture extends TextureManager {
    /**
     * Single-image props take slots 0 to 26, and the numbering in the names skips 09, 10 and 15.
     * Props 09 and 10 have their own frame blocks at 30 and 44.
     */
    public static final int
            TEX_PROP_01 = 0, TEX_PROP_02 = 1,
            TEX_PROP_03 = 2, TEX_PROP_04 = 3,
            TEX_PROP_05 = 4, TEX_PROP_06 = 5,
            TEX_PROP_07 = 6, TEX_PROP_08 = 7,
            TEX_PROP_11 = 8,
            TEX_PROP_12 = 9,
            TEX_PROP_13 = 10,
            TEX_PROP_14 = 11,
            TEX_PROP_16 = 12,
            TEX_PROP_17 = 13,
            TEX_PROP_18 = 14,
            TEX_PROP_19 = 15,
            TEX_PROP_20 = 16,
            TEX_PROP_21 = 17,
            TEX_PROP_22 = 18,
            TEX_PROP_23 = 19,
            TEX_PROP_24 = 20,
            TEX_PROP_25 = 21,
            TEX_PROP_26 = 22,
            TEX_PROP_27 = 23,
            TEX_PROP_28 = 24,
            TEX_PROP_29 = 25,
            TEX_PROP_30 = 26;
    /**
     * Fourteen prop 09 frames occupy 30 to 43, ending just below the prop 10 base at 44.
     */
    public static final int
            TEX_PROP_09_01 = 30,
            TEX_PROP_09_02 = 31,
            TEX_PROP_09_03 = 32,
            TEX_PROP_09_04 = 33,
            TEX_PROP_09_05 = 34,
            TEX_PROP_09_06 = 35,
            TEX_PROP_09_07 = 36,
            TEX_PROP_09_08 = 37,
            TEX_PROP_09_09 = 38,
            TEX_PROP_09_10 = 39,
            TEX_PROP_09_11 = 40,
            TEX_PROP_09_12 = 41,
            TEX_PROP_09_13 = 42,
            TEX_PROP_09_14 = 43;
    /**
     * Thirteen prop 10 frames occupy 44 to 56, so TEX_PROP_ROUND can start at 57.
     */
    public static final int
            TEX_PROP_10_01 = 44,
            TEX_PROP_10_02 = 45,
            TEX_PROP_10_03 = 46,
            TEX_PROP_10_04 = 47,
            TEX_PROP_10_05 = 48,
            TEX_PROP_10_06 = 49,
            TEX_PROP_10_07 = 50,
            TEX_PROP_10_08 = 51,
            TEX_PROP_10_09 = 52,
            TEX_PROP_10_10 = 53,
            TEX_PROP_10_11 = 54,
            TEX_PROP_10_12 = 55,
            TEX_PROP_10_13 = 56;
    public static final int
            TEX_PROP_ROUND = 57,
            TEX_PROP_ROUND_1 = 58,
            TEX_PROP_FOOD = 59;
    /**
     * Eighteen images, 13 plain and then 5 gold, fill 60 to 77 in tBoxImg order. For example,
     * TEX_TBOX_01 + 13 = 73 = TEX_TBOX_GOLD_01, so tbox_gold01.png lands in the first gold slot.
     */
    public static final int
            TEX_TBOX_01 = 60,
            TEX_TBOX_02 = 61,
            TEX_TBOX_03 = 62,
            TEX_TBOX_04 = 63,
            TEX_TBOX_05 = 64,
            TEX_TBOX_06 = 65,
            TEX_TBOX_07 = 66,
            TEX_TBOX_08 = 67,
            TEX_TBOX_09 = 68,
            TEX_TBOX_10 = 69,
            TEX_TBOX_11 = 70,
            TEX_TBOX_12 = 71,
            TEX_TBOX_13 = 72,
            TEX_TBOX_GOLD_01 = 73,
            TEX_TBOX_GOLD_02 = 74,
            TEX_TBOX_GOLD_03 = 75,
            TEX_TBOX_GOLD_04 = 76,
            TEX_TBOX_GOLD_05 = 77;
    /**
     * Fourteen effect images fill 78 to 91, and TEX_NUM of 100 covers them with room to spare.
     */
    public static final int
            TEX_GEFFECT_01 = 78,
            TEX_GEFFECT_02 = 79,
            TEX_GEFFECT_03 = 80,
            TEX_GEFFECT_04 = 81,
            TEX_GEFFECT_05 = 82,
            TEX_GEFFECT_06 = 83,
            TEX_GEFFECT_07 = 84,
            TEX_GEFFECT_08 = 85,
            TEX_GEFFECT_09 = 86,
            TEX_GEFFECT_10 = 87,
            TEX_GEFFECT_11 = 88,
            TEX_GEFFECT_12 = 89,
            TEX_GEFFECT_13 = 90,
            TEX_GEFFECT_14 = 91;


    public static final int TEX_NUM = 100;

    /**
     * Entries are loaded by array position, so entry i must match the TEX_PROP constant whose
     * value is i. The 13 entries reach slot 12, which is TEX_PROP_16.
     */
    private String staticPropImg[] = {
            "prop/prop_01.png",  //0
            "prop/prop_02.png",  //1
            "prop/prop_03.png",  //2
            "prop/prop_04.png",  //3
            "prop/prop_05.png",  //4
            "prop/prop_06.png",  //5
            "prop/prop_07.png",  //6
            "prop/prop_08.png",  //7
            "prop/prop_11.png",  //8
            "prop/prop_12.png",  //9
            "prop/prop_13.png",  //10
            "prop/prop_14.png",  //11
            "prop/prop_16.png",  //12
    };

    private String moveProp09Img[] = {
            "prop/prop_09_01.png", //0
            "prop/prop_09_02.png",   //1
            "prop/prop_09_03.png", //2
            "prop/prop_09_04.png", //3
            "prop/prop_09_05.png", //4
            "prop/prop_09_06.png", //5
            "prop/prop_09_07.png",   //6
            "prop/prop_09_08.png",   //7
            "prop/prop_09_09.png", //8
            "prop/prop_09_10.png", //9
            "prop/prop_09_11.png", //10
            "prop/prop_09_12.png", //11
            "prop/prop_09_13.png",   //12
            "prop/prop_09_14.png",   //13
    };

    private String moveProp10Img[] = {
            "prop/prop_10_01.png", //0
            "prop/prop_10_02.png",   //1
            "prop/prop_10_03.png", //2
            "prop/prop_10_04.png", //3
            "prop/prop_10_05.png", //4
            "prop/prop_10_06.png", //5
            "prop/prop_10_07.png",   //6
            "prop/prop_10_08.png",   //7
            "prop/prop_10_09.png", //8
            "prop/prop_10_10.png", //9
            "prop/prop_10_11.png", //10
            "prop/prop_10_12.png", //11
            "prop/prop_10_13.png",   //12
    };

    private String otherImg[] = {
            "prop/prop_round.png",
            "prop/prop_round2.png",
            "prop/prop_food.png"
    };

    private String tBoxImg[] = {
            "prop/tbox01.png",
            "prop/tbox02.png",
            "prop/tbox03.png",
            "prop/tbox04.png",
            "prop/tbox05.png",
            "prop/tbox06.png",
            "prop/tbox07.png",
            "prop/tbox08.png",
            "prop/tbox09.png",
            "prop/tbox10.png",
            "prop/tbox11.png",
            "prop/tbox12.png",
            "prop/tbox13.png",
            "prop/tbox_gold01.png",
            "prop/tbox_gold02.png",
            "prop/tbox_gold03.png",
            "prop/tbox_gold04.png",
            "prop/tbox_gold05.png",
    };

    private String effectImg[] = {
            "prop/geffect_01.png",
            "prop/geffect_02.png",
            "prop/geffect_03.png",
            "prop/geffect_04.png",
            "prop/geffect_05.png",
            "prop/geffect_06.png",
            "prop/geffect_07.png",
            "prop/geffect_08.png",
            "prop/geffect_09.png",
            "prop/geffect_10.png",
            "prop/geffect_11.png",
            "prop/geffect_12.png",
            "prop/geffect_13.png",
            "prop/geffect_14.png",
    };


    private final String TAG = "LoadPropTexture";
    private int[] texIds;
    /**
     * The table is shared through the class. Each new loader replaces it with a fresh zeroed
     * array, and the two overloads fill in names as slots are uploaded.
     */
    public static int[] texIdIdx;
    GL11 gl;
    Context c;

    public LoadPropTexture(GL11 gl, Context context) {
        texIds = new int[TEX_NUM];
        texIdIdx = new int[TEX_NUM];
        this.gl = gl;
        this.c = context;
    }

    @Override
    public void loadTexture() {

    }

    @Override
    public void initTexture() {
        // Gen Texture
        gl.glGenTextures(TEX_NUM, texIds, 0);

        // prop texture
        for (int i = 0; i < staticPropImg.length; i++) {
            // Static props and effects use the alpha overload with isAlpha true. The frame blocks,
            // the round and food images and the tbox images use the two-argument overload.
            loadTexture(i, true, staticPropImg[i]);
        }

        // Each loop writes upward from its block's base. An array longer than the gap to the next
        // base is partly overwritten by the following loop.
        for (int i = 0; i < moveProp09Img.length; i++) {
            loadTexture(TEX_PROP_09_01 + i, moveProp09Img[i]);
        }

        for (int i = 0; i < moveProp10Img.length; i++) {
            loadTexture(TEX_PROP_10_01 + i, moveProp10Img[i]);
        }

        for (int i = 0; i < otherImg.length; i++) {
            loadTexture(TEX_PROP_ROUND + i, otherImg[i]);
        }

        for (int i = 0; i < tBoxImg.length; i++) {
            loadTexture(TEX_TBOX_01 + i, tBoxImg[i]);
        }

        for (int i = 0; i < effectImg.length; i++) {
            loadTexture(TEX_GEFFECT_01 + i, true, effectImg[i]);
        }
    }

    /**
     * Binding first makes setTexImage2D and the parameter calls target this slot. texIdIdx is
     * written last, so it records the name only after the image and its parameters are set.
     */
    public void loadTexture(int texIdx, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(c, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

        texIdIdx[texIdx] = texIds[texIdx];
    }

    /**
     * Same as the two-argument version, except gl and isAlpha are passed on to setTexImage2D.
     */
    public void loadTexture(int texIdx, boolean isAlpha, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(c, gl, isAlpha, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

        texIdIdx[texIdx] = texIds[texIdx];
    }

    /**
     * The index must be 0..99, or the array access throws before anything is bound.
     */
    @Override
    public void getTexture(int index) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[index]);
    }

    /**
     * Returns the internal array, so changes made by a caller affect what getTexture binds.
     */
    @Override
    public int[] getTexIds() {
        return texIds;
    }
}
