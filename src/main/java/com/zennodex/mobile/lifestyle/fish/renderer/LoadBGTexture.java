/*
 * Holds a fixed array of GL texture names for backgrounds and effects and fills chosen slots from
 * asset images. initTexture generates all TEX_NUM names at once, then loads the first background
 * set, the drops, the 3D-view background, the effect and the growth-stage image. loadBG later
 * re-uploads a different background set into the low slots under the same names. getTexture binds
 * a slot by index for drawing. initTexture must run first, because texIds holds zeros until
 * glGenTextures fills it, and binding before that would bind texture name 0.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;
import android.util.Log;

import com.zennodex.utils.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * Bg01.jpg, bg01_01.png, bg01_02.png, bg, bg01_01, bg01_02;
 * bg02.jpg, bg02_01.png, bg02_02.png, bg, bg02_01, bg02_02;
 * bg03.jpg, bg03_01.png,              bg, bg03_01,
 * bg04.jpg, bg04_01.png,              bg, bg04_01,
 * bg05.jpg, bg05_01.png,              bg, bg05_01,
 * bg06.jpg, bg06_01.png, bg06_02.png, bg, bg06_01, bg06_02,
 * bg07.jpg, bg07_01.png, bg07_02.png, bg, bg07_01, bg07_02,
 * bg08.jpg, bg08_01.png, bg08_02.png, bg, bg08_01, bg08_02,
 * bg09.jpg, bg09_01.png, bg09_02.png, bg, bg09_01, bg09_02,
 * bg10.jpg, bg10_01.png, bg10_02.png, bg, bg10_01, bg10_02,
 * bg11.jpg, bg11_01.png, bg11_02.png, bg, bg11_01, bg11_02,
 * bg12.jpg, bg12_01.png,              bg, bg12_01,
 */
public class LoadBGTexture extends TextureManager {

    /**
     * Slots 0 to 2 hold the active background set: the jpg base image and then up to two png
     * layers, in array order.
     */
    public static final int
            TEX_BG01 = 0, TEX_BG01_01 = 1, TEX_BG01_02 = 2;

    /**
     * Of the 45 names generated, initTexture fills slots 0 to 2 and 36 to 40, for example
     * TEX_DROP01 + 1 = 37 = TEX_DROP02.
     */
    public static final int
            TEX_DROP01 = 36, TEX_DROP02 = 37,
            TEX_MD2_BG = 38,
            TEX_EFFECT = 39,
            TEX_GROWTH_STAGE = 40,

            TEX_NUM = 45;


    /**
     * Each set lists its base jpg first so that it lands in TEX_BG01. Sets have 2 or 3 entries,
     * and loadBG rewrites as many slots as the chosen set has.
     */
    private String bg01Img[] = {"bg/bg01.jpg", "bg/bg01_01.png", "bg/bg01_02.png"};
    private String bg02Img[] = {"bg/bg02.jpg", "bg/bg02_01.png", "bg/bg02_02.png"};
    private String bg03Img[] = {"bg/bg03.jpg", "bg/bg03_01.png"};
    private String bg04Img[] = {"bg/bg04.jpg", "bg/bg04_01.png"};
    private String bg05Img[] = {"bg/bg05.jpg", "bg/bg05_01.png"};
    private String bg06Img[] = {"bg/bg06.jpg", "bg/bg06_01.png", "bg/bg06_02.png"};
    private String bg07Img[] = {"bg/bg07.jpg", "bg/bg07_01.png", "bg/bg07_02.png"};
    private String bg08Img[] = {"bg/bg08.jpg", "bg/bg08_01.png", "bg/bg08_02.png"};
    private String bg09Img[] = {"bg/bg09.jpg", "bg/bg09_01.png", "bg/bg09_02.png"};
    private String bg10Img[] = {"bg/bg10.jpg", "bg/bg10_01.png", "bg/bg10_02.png"};
    private String bg11Img[] = {"bg/bg11.jpg", "bg/bg11_01.png", "bg/bg11_02.png"};
    private String bg12Img[] = {"bg/bg12.jpg", "bg/bg12_01.png"};


    private String dropImg[] = {"bg/drop01.png", "bg/drop02.png"};


    private final String TAG = "LoadBGTexture";
    /**
     * Indexed by the TEX_ constants and zero-filled until initTexture calls glGenTextures.
     */
    private int[] texIds;
    GL11 gl;
    Context context;

    public LoadBGTexture(GL11 gl, Context c) {
        texIds = new int[TEX_NUM];
        this.gl = gl;
        context = c;
    }

    @Override
    public void loadTexture() {

    }

    @Override
    public void initTexture() {
        // Gen Texture
        gl.glGenTextures(TEX_NUM, texIds, 0);

        // background texture
        for (int i = 0; i < bg01Img.length; i++) {
            loadTexture(i, bg01Img[i]);
        }

        for (int i = 0; i < dropImg.length; i++) {
            // The drops and the effect go through the overload with isAlpha true. The backgrounds,
            // the 3D-view image and the growth-stage image use the two-argument overload.
            loadTexture(TEX_DROP01 + i, true, dropImg[i]);
        }

        loadTexture(TEX_MD2_BG, "bg/bg_3dview.jpg");

        loadTexture(TEX_EFFECT, true, "bg/effect.png");
        loadTexture(TEX_GROWTH_STAGE, "bg/bb73.png");

    }

    /**
     * bgIndex must be 0..11. A two-image set replaces only slots 0 and 1, so slot 2 keeps the
     * image of the previous set.
     */
    public void loadBG(int bgIndex) {
        String bgType[] = null;

        // An index outside 0..11 matches no case and leaves bgType null, so the loop below throws
        // NullPointerException.
        switch (bgIndex) {
            case 0:
                bgType = bg01Img;
                break;
            case 1:
                bgType = bg02Img;
                break;
            case 2:
                bgType = bg03Img;
                break;
            case 3:
                bgType = bg04Img;
                break;
            case 4:
                bgType = bg05Img;
                break;
            case 5:
                bgType = bg06Img;
                break;
            case 6:
                bgType = bg07Img;
                break;
            case 7:
                bgType = bg08Img;
                break;
            case 8:
                bgType = bg09Img;
                break;
            case 9:
                bgType = bg10Img;
                break;
            case 10:
                bgType = bg11Img;
                break;
            case 11:
                bgType = bg12Img;
                break;
        }

        for (int i = 0; i < bgType.length; i++) {
            loadTexture(i, bgType[i]);
        }
    }

    /**
     * The slot's name is bound first so that setTexImage2D and the four parameter calls act on it.
     * Clamp-to-edge keeps linear filtering from blending border texels with the opposite edge.
     */
    public void loadTexture(int texIdx, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(context, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

        Log.e("TEST", "bg img : " + filename);
    }

    /**
     * Same steps as the two-argument version, except gl and isAlpha are passed to setTexImage2D
     * and no filename is logged.
     */
    public void loadTexture(int texIdx, boolean isAlpha, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(context, gl, isAlpha, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);
    }

    /**
     * Binds the slot for the next draw. An index outside 0..44 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void getTexture(int index) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[index]);
    }

    /**
     * Returns the internal array itself, not a copy, so callers share it with this loader.
     */
    @Override
    public int[] getTexIds() {
        return texIds;
    }
}
