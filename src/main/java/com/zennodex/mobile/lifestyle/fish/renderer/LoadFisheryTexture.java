/*
 * Loads the fishery screen textures into twelve generated GL names. Each loaded name is copied
 * into the static texIdIdx table, so other code can read names without holding the loader.
 * initTexture loads slots 0 to 4 from fisheryImg through the two-argument overload. It loads slots
 * 5 to 10 through the alpha overload, using literal paths that repeat fisheryImg's last six
 * entries. getTexture binds a slot for drawing.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;

import com.zennodex.utils.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * Fishery 양식장 UI Texture 관리
 */
public class LoadFisheryTexture extends TextureManager {

    public static final int
            TEX_FISHERY_BG = 0, TEX_FISHERY_BOAT = 1, TEX_FISHERY_DAN = 2, TEX_FISHERY_LOCK = 3, TEX_FISHERY_STAGE = 4;

    public static final int
            TEX_FISHERY_CLOUD1 = 5, TEX_FISHERY_CLOUD2 = 6, TEX_FISHERY_CLOUD3 = 7,
            TEX_FISHERY_MAN_0 = 8, TEX_FISHERY_MAN_1 = 9, TEX_FISHERY_MAN_2 = 10;

    public static final int TEX_NUM = 12;

    /**
     * Entry order matches the TEX_FISHERY_ constants, so fisheryImg[i] belongs in slot i.
     */
    private String fisheryImg[] = {
            "Fishery/dd01.jpg", //bg 0
            "Fishery/dd03.png", //boat 1
            "Fishery/dd04.png", //dan 2
            "Fishery/dd05.png", //lock 3
            "Fishery/dd06.png", //stage 4
            "Fishery/dd12.png", //cloud1 5
            "Fishery/dd13.png", //cloud2 6
            "Fishery/dd14.png", //cloud3 7
            "Fishery/dd18.png", //man1 8
            "Fishery/dd19.png", //man2 9
            "Fishery/dd21.png", //man3 10
    };

    private final String TAG = "LoadFisheryTexture";
    private int[] texIds;
    /**
     * The table is static and replaced by every constructor, so it only reflects the most recently
     * created loader. Each entry stays 0 until its slot is loaded.
     */
    public static int[] texIdIdx;
    GL11 gl;
    Context context;

    public LoadFisheryTexture(GL11 gl, Context c) {
        texIds = new int[TEX_NUM];
        texIdIdx = new int[TEX_NUM];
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

        // fishery texture
        for (int i = 0; i < 5; i++) {
            loadTexture(i, fisheryImg[i]);
        }

        loadTexture(TEX_FISHERY_CLOUD1, true, "Fishery/dd12.png");
        loadTexture(TEX_FISHERY_CLOUD2, true, "Fishery/dd13.png");
        loadTexture(TEX_FISHERY_CLOUD3, true, "Fishery/dd14.png");

        loadTexture(TEX_FISHERY_MAN_0, true, "Fishery/dd18.png");
        loadTexture(TEX_FISHERY_MAN_1, true, "Fishery/dd19.png");
        loadTexture(TEX_FISHERY_MAN_2, true, "Fishery/dd21.png");
    }

    public void loadTexture(int texIdx, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(context, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

        // The name is copied only after upload and parameters are done. glGenTextures never
        // returns 0, so a nonzero entry marks a loaded slot.
        texIdIdx[texIdx] = texIds[texIdx];
    }

    public void loadTexture(int texIdx, boolean isAlpha, String filename) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[texIdx]);

        setTexImage2D(context, gl, isAlpha, filename);

        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

        texIdIdx[texIdx] = texIds[texIdx];
    }

    /**
     * Binds by slot index. Values outside 0..11 throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public void getTexture(int index) {
        gl.glBindTexture(gl.GL_TEXTURE_2D, texIds[index]);
    }

    @Override
    public int[] getTexIds() {
        return texIds;
    }
}
