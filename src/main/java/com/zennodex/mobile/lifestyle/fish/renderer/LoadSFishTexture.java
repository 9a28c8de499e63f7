/*
 * Loads three sets of 50 PNG assets into OpenGL ES 1.1 textures and lets callers bind any of them
 * by an integer slot constant. The constructor stores the GL handle and Android context.
 * initTexture then generates the texture names and walks the three path arrays in order. It hands
 * each path and its slot number to loadTexture, which binds, uploads and configures one texture. A
 * slot number is the array position plus a per-set base of 0, 50 or 100, matching the TEX_S_FISH_*
 * constants. Afterwards getTexture binds a slot for drawing, and getTexIds and the static texIdIdx
 * expose the generated names.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;

import com.zennodex.utils.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * A TextureManager subclass whose work runs in initTexture, not in the no-argument loadTexture. It
 * needs the GL handle given to the constructor to be usable whenever initTexture, loadTexture or
 * getTexture is called.
 */
public class LoadSFishTexture extends TextureManager {
	
	private final String TAG ="LoadSFishTexture";
	
	/**
	 * Size of both ID arrays and the count passed to glGenTextures. The constants below use slots
	 * 0 through 149, so any slot added later must stay below 200 or texIds indexing throws.
	 */
	public static final int TEX_NUM = 200;
	
	// sFish01 ( 10 ) 0 ~ 9 
	public static final int TEX_S_FISH_01_01_01 =0;
	/**
	 * Each set spans 50 slots in blocks of 10, 20 and 20, so the second set starts at 50 and the
	 * third at 100. initTexture uses the first constant of a set as that set's base.
	 */
	public static final int TEX_S_FISH_01_01_03 =1;
	public static final int TEX_S_FISH_01_01_05 =2;
	public static final int TEX_S_FISH_01_01_07 =3;
	public static final int TEX_S_FISH_01_01_09 =4;
	public static final int TEX_S_FISH_01_01_11 =5;
	public static final int TEX_S_FISH_01_01_13 =6;
	public static final int TEX_S_FISH_01_01_15 =7;
	public static final int TEX_S_FISH_01_01_17 =8;
	public static final int TEX_S_FISH_01_01_19 =9;
	
	// sFish01 ( 20 ) 10 ~ 29
	public static final int TEX_S_FISH_01_02_01 =10;
	public static final int TEX_S_FISH_01_02_04 =11;
	public static final int TEX_S_FISH_01_02_07 =12;
	public static final int TEX_S_FISH_01_02_10 =13;
	public static final int TEX_S_FISH_01_02_13 =14;
	public static final int TEX_S_FISH_01_02_16 =15;
	public static final int TEX_S_FISH_01_02_19 =16;
	public static final int TEX_S_FISH_01_02_22 =17;
	public static final int TEX_S_FISH_01_02_25 =18;
	public static final int TEX_S_FISH_01_02_28 =19;
	public static final int TEX_S_FISH_01_02_31 =20;
	public static final int TEX_S_FISH_01_02_34 =21;
	public static final int TEX_S_FISH_01_02_37 =22;
	public static final int TEX_S_FISH_01_02_40 =23;
	public static final int TEX_S_FISH_01_02_43 =24;
	public static final int TEX_S_FISH_01_02_46 =25;
	public static final int TEX_S_FISH_01_02_49 =26;
	public static final int TEX_S_FISH_01_02_52 =27;
	public static final int TEX_S_FISH_01_02_55 =28;
	public static final int TEX_S_FISH_01_02_58 =29;
	
	// sFish01 ( 20 ) 30 ~ 49
	public static final int TEX_S_FISH_01_03_01 =30;
	public static final int TEX_S_FISH_01_03_04 =31;
	public static final int TEX_S_FISH_01_03_07 =32;
	public static final int TEX_S_FISH_01_03_10 =33;
	public static final int TEX_S_FISH_01_03_13 =34;
	public static final int TEX_S_FISH_01_03_16 =35;
	public static final int TEX_S_FISH_01_03_19 =36;
	public static final int TEX_S_FISH_01_03_22 =37;
	public static final int TEX_S_FISH_01_03_25 =38;
	public static final int TEX_S_FISH_01_03_28 =39;
	public static final int TEX_S_FISH_01_03_31 =40;
	public static final int TEX_S_FISH_01_03_34 =41;
	public static final int TEX_S_FISH_01_03_37 =42;
	public static final int TEX_S_FISH_01_03_40 =43;
	public static final int TEX_S_FISH_01_03_43 =44;
	public static final int TEX_S_FISH_01_03_46 =45;
	public static final int TEX_S_FISH_01_03_49 =46;
	public static final int TEX_S_FISH_01_03_52 =47;
	public static final int TEX_S_FISH_01_03_55 =48;
	public static final int TEX_S_FISH_01_03_58 =49;
	
	// sFish02 ( 10 ) 50 ~ 59
	public static final int TEX_S_FISH_02_01_01 =50;
	public static final int TEX_S_FISH_02_01_03 =51;
	public static final int TEX_S_FISH_02_01_05 =52;
	public static final int TEX_S_FISH_02_01_07 =53;
	public static final int TEX_S_FISH_02_01_09 =54;
	public static final int TEX_S_FISH_02_01_11 =55;
	public static final int TEX_S_FISH_02_01_13 =56;
	public static final int TEX_S_FISH_02_01_15 =57;
	public static final int TEX_S_FISH_02_01_17 =58;
	public static final int TEX_S_FISH_02_01_19 =59;
	
	// sFish02 ( 20 ) 60 ~ 79
	public static final int TEX_S_FISH_02_02_01 =60;
	public static final int TEX_S_FISH_02_02_04 =61;
	public static final int TEX_S_FISH_02_02_07 =62;
	public static final int TEX_S_FISH_02_02_10 =63;
	public static final int TEX_S_FISH_02_02_13 =64;
	public static final int TEX_S_FISH_02_02_16 =65;
	public static final int TEX_S_FISH_02_02_19 =66;
	public static final int TEX_S_FISH_02_02_22 =67;
	public static final int TEX_S_FISH_02_02_25 =68;
	public static final int TEX_S_FISH_02_02_28 =69;
	public static final int TEX_S_FISH_02_02_31 =70;
	public static final int TEX_S_FISH_02_02_34 =71;
	public static final int TEX_S_FISH_02_02_37 =72;
	public static final int TEX_S_FISH_02_02_40 =73;
	public static final int TEX_S_FISH_02_02_43 =74;
	public static final int TEX_S_FISH_02_02_46 =75;
	public static final int TEX_S_FISH_02_02_49 =76;
	public static final int TEX_S_FISH_02_02_52 =77;
	public static final int TEX_S_FISH_02_02_55 =78;
	public static final int TEX_S_FISH_02_02_58 =79;
	
	// sFish02 ( 20 ) 80 ~ 99
	public static final int TEX_S_FISH_02_03_01 =80;
	public static final int TEX_S_FISH_02_03_04 =81;
	public static final int TEX_S_FISH_02_03_07 =82;
	public static final int TEX_S_FISH_02_03_10 =83;
	public static final int TEX_S_FISH_02_03_13 =84;
	public static final int TEX_S_FISH_02_03_16 =85;
	public static final int TEX_S_FISH_02_03_19 =86;
	public static final int TEX_S_FISH_02_03_22 =87;
	public static final int TEX_S_FISH_02_03_25 =88;
	public static final int TEX_S_FISH_02_03_28 =89;
	public static final int TEX_S_FISH_02_03_31 =90;
	public static final int TEX_S_FISH_02_03_34 =91;
	public static final int TEX_S_FISH_02_03_37 =92;
	public static final int TEX_S_FISH_02_03_40 =93;
	public static final int TEX_S_FISH_02_03_43 =94;
	public static final int TEX_S_FISH_02_03_46 =95;
	public static final int TEX_S_FISH_02_03_49 =96;
	public static final int TEX_S_FISH_02_03_52 =97;
	public static final int TEX_S_FISH_02_03_55 =98;
	public static final int TEX_S_FISH_02_03_58 =99;
	
	// sFish03 ( 10 ) 100 ~ 109
	public static final int TEX_S_FISH_03_01_01 =100;
	public static final int TEX_S_FISH_03_01_03 =101;
	public static final int TEX_S_FISH_03_01_05 =102;
	public static final int TEX_S_FISH_03_01_07 =103;
	public static final int TEX_S_FISH_03_01_09 =104;
	public static final int TEX_S_FISH_03_01_11 =105;
	public static final int TEX_S_FISH_03_01_13 =106;
	public static final int TEX_S_FISH_03_01_15 =107;
	public static final int TEX_S_FISH_03_01_17 =108;
	public static final int TEX_S_FISH_03_01_19 =109;
	
	// sFish03 ( 20 ) 110 ~ 129
	public static final int TEX_S_FISH_03_02_01 =110;
	public static final int TEX_S_FISH_03_02_04 =111;
	public static final int TEX_S_FISH_03_02_07 =112;
	public static final int TEX_S_FISH_03_02_10 =113;
	public static final int TEX_S_FISH_03_02_13 =114;
	public static final int TEX_S_FISH_03_02_16 =115;
	public static final int TEX_S_FISH_03_02_19 =116;
	public static final int TEX_S_FISH_03_02_22 =117;
	public static final int TEX_S_FISH_03_02_25 =118;
	public static final int TEX_S_FISH_03_02_28 =119;
	public static final int TEX_S_FISH_03_02_31 =120;
	public static final int TEX_S_FISH_03_02_34 =121;
	public static final int TEX_S_FISH_03_02_37 =122;
	public static final int TEX_S_FISH_03_02_40 =123;
	public static final int TEX_S_FISH_03_02_43 =124;
	public static final int TEX_S_FISH_03_02_46 =125;
	public static final int TEX_S_FISH_03_02_49 =126;
	public static final int TEX_S_FISH_03_02_52 =127;
	public static final int TEX_S_FISH_03_02_55 =128;
	public static final int TEX_S_FISH_03_02_58 =129;
	
	// sFish03 ( 20 ) 130 ~ 149
	public static final int TEX_S_FISH_03_03_01 =130;
	public static final int TEX_S_FISH_03_03_04 =131;
	public static final int TEX_S_FISH_03_03_07 =132;
	public static final int TEX_S_FISH_03_03_10 =133;
	public static final int TEX_S_FISH_03_03_13 =134;
	public static final int TEX_S_FISH_03_03_16 =135;
	public static final int TEX_S_FISH_03_03_19 =136;
	public static final int TEX_S_FISH_03_03_22 =137;
	public static final int TEX_S_FISH_03_03_25 =138;
	public static final int TEX_S_FISH_03_03_28 =139;
	public static final int TEX_S_FISH_03_03_31 =140;
	public static final int TEX_S_FISH_03_03_34 =141;
	public static final int TEX_S_FISH_03_03_37 =142;
	public static final int TEX_S_FISH_03_03_40 =143;
	public static final int TEX_S_FISH_03_03_43 =144;
	public static final int TEX_S_FISH_03_03_46 =145;
	public static final int TEX_S_FISH_03_03_49 =146;
	public static final int TEX_S_FISH_03_03_52 =147;
	public static final int TEX_S_FISH_03_03_55 =148;
	public static final int TEX_S_FISH_03_03_58 =149;
	
	/**
	 * Handle for every GL call in this class, set once by the constructor.
	 */
	GL11 gl;
	/**
	 * Passed with each asset path to the inherited setTexImage2D.
	 */
	Context context;

	/**
	 * Position i here is loaded into slot i. The 50 entries run in the same 10, 20, 20 grouping as
	 * constants 0 to 49, so inserting or reordering paths shifts every later texture to a
	 * different constant.
	 */
	private String[] sFish01Img = {
			"SFish01/fish_s01_01_01.png",			
			"SFish01/fish_s01_01_03.png",			
			"SFish01/fish_s01_01_05.png",			
			"SFish01/fish_s01_01_07.png",			
			"SFish01/fish_s01_01_09.png",

			"SFish01/fish_s01_01_11.png",			
			"SFish01/fish_s01_01_13.png",			
			"SFish01/fish_s01_01_15.png",			
			"SFish01/fish_s01_01_17.png",			
			"SFish01/fish_s01_01_19.png",

			"SFish01/fish_s01_02_01.png",			
			"SFish01/fish_s01_02_04.png",			
			"SFish01/fish_s01_02_07.png",			
			"SFish01/fish_s01_02_10.png",			
			"SFish01/fish_s01_02_13.png",
			
			"SFish01/fish_s01_02_16.png",			
			"SFish01/fish_s01_02_19.png",			
			"SFish01/fish_s01_02_22.png",			
			"SFish01/fish_s01_02_25.png",			
			"SFish01/fish_s01_02_28.png",
			
			"SFish01/fish_s01_02_31.png",			
			"SFish01/fish_s01_02_34.png",			
			"SFish01/fish_s01_02_37.png",			
			"SFish01/fish_s01_02_40.png",			
			"SFish01/fish_s01_02_43.png",
			
			"SFish01/fish_s01_02_46.png",			
			"SFish01/fish_s01_02_49.png",			
			"SFish01/fish_s01_02_52.png",			
			"SFish01/fish_s01_02_55.png",			
			"SFish01/fish_s01_02_58.png",
			
			"SFish01/fish_s01_03_01.png",			
			"SFish01/fish_s01_03_04.png",			
			"SFish01/fish_s01_03_07.png",			
			"SFish01/fish_s01_03_10.png",			
			"SFish01/fish_s01_03_13.png",
			
			"SFish01/fish_s01_03_16.png",			
			"SFish01/fish_s01_03_19.png",			
			"SFish01/fish_s01_03_22.png",			
			"SFish01/fish_s01_03_25.png",			
			"SFish01/fish_s01_03_28.png",

			"SFish01/fish_s01_03_31.png",			
			"SFish01/fish_s01_03_34.png",			
			"SFish01/fish_s01_03_37.png",			
			"SFish01/fish_s01_03_40.png",			
			"SFish01/fish_s01_03_43.png",

			"SFish01/fish_s01_03_46.png",			
			"SFish01/fish_s01_03_49.png",			
			"SFish01/fish_s01_03_52.png",			
			"SFish01/fish_s01_03_55.png",			
			"SFish01/fish_s01_03_58.png"
		};
	
	/**
	 * Position i here is loaded into slot i + 50, for example entry 0 into slot 50 and entry 49
	 * into slot 99. The order must follow the TEX_S_FISH_02_* constants.
	 */
	private String[] sFish02Img = {
			"SFish02/fish_s02_01_01.png",			
			"SFish02/fish_s02_01_03.png",			
			"SFish02/fish_s02_01_05.png",			
			"SFish02/fish_s02_01_07.png",			
			"SFish02/fish_s02_01_09.png",

			"SFish02/fish_s02_01_11.png",			
			"SFish02/fish_s02_01_13.png",			
			"SFish02/fish_s02_01_15.png",			
			"SFish02/fish_s02_01_17.png",			
			"SFish02/fish_s02_01_19.png",

			"SFish02/fish_s02_02_01.png",			
			"SFish02/fish_s02_02_04.png",			
			"SFish02/fish_s02_02_07.png",			
			"SFish02/fish_s02_02_10.png",			
			"SFish02/fish_s02_02_13.png",
			
			"SFish02/fish_s02_02_16.png",			
			"SFish02/fish_s02_02_19.png",			
			"SFish02/fish_s02_02_22.png",			
			"SFish02/fish_s02_02_25.png",			
			"SFish02/fish_s02_02_28.png",
			
			"SFish02/fish_s02_02_31.png",			
			"SFish02/fish_s02_02_34.png",			
			"SFish02/fish_s02_02_37.png",			
			"SFish02/fish_s02_02_40.png",			
			"SFish02/fish_s02_02_43.png",
			
			"SFish02/fish_s02_02_46.png",			
			"SFish02/fish_s02_02_49.png",			
			"SFish02/fish_s02_02_52.png",			
			"SFish02/fish_s02_02_55.png",			
			"SFish02/fish_s02_02_58.png",
			
			"SFish02/fish_s02_03_01.png",			
			"SFish02/fish_s02_03_04.png",			
			"SFish02/fish_s02_03_07.png",			
			"SFish02/fish_s02_03_10.png",			
			"SFish02/fish_s02_03_13.png",
			
			"SFish02/fish_s02_03_16.png",			
			"SFish02/fish_s02_03_19.png",			
			"SFish02/fish_s02_03_22.png",			
			"SFish02/fish_s02_03_25.png",			
			"SFish02/fish_s02_03_28.png",

			"SFish02/fish_s02_03_31.png",			
			"SFish02/fish_s02_03_34.png",			
			"SFish02/fish_s02_03_37.png",			
			"SFish02/fish_s02_03_40.png",			
			"SFish02/fish_s02_03_43.png",

			"SFish02/fish_s02_03_46.png",			
			"SFish02/fish_s02_03_49.png",			
			"SFish02/fish_s02_03_52.png",			
			"SFish02/fish_s02_03_55.png",			
			"SFish02/fish_s02_03_58.png"
		};
	
	/**
	 * Position i here is loaded into slot i + 100, giving slots 100 to 149. Only the position
	 * decides the slot; the folder and file names inside the strings play no part in it.
	 */
	private String[] sFish03Img = {
			"SFish03/fish_s09_01_01.png",			
			"SFish03/fish_s09_01_03.png",			
			"SFish03/fish_s09_01_05.png",			
			"SFish03/fish_s09_01_07.png",			
			"SFish03/fish_s09_01_09.png",

			"SFish03/fish_s09_01_11.png",			
			"SFish03/fish_s09_01_13.png",			
			"SFish03/fish_s09_01_15.png",			
			"SFish03/fish_s09_01_17.png",			
			"SFish03/fish_s09_01_19.png",

			"SFish03/fish_s09_02_01.png",			
			"SFish03/fish_s09_02_04.png",			
			"SFish03/fish_s09_02_07.png",			
			"SFish03/fish_s09_02_10.png",			
			"SFish03/fish_s09_02_13.png",
			
			"SFish03/fish_s09_02_16.png",			
			"SFish03/fish_s09_02_19.png",			
			"SFish03/fish_s09_02_22.png",			
			"SFish03/fish_s09_02_25.png",			
			"SFish03/fish_s09_02_28.png",
			
			"SFish03/fish_s09_02_31.png",			
			"SFish03/fish_s09_02_34.png",			
			"SFish03/fish_s09_02_37.png",			
			"SFish03/fish_s09_02_40.png",			
			"SFish03/fish_s09_02_43.png",
			
			"SFish03/fish_s09_02_46.png",			
			"SFish03/fish_s09_02_49.png",			
			"SFish03/fish_s09_02_52.png",			
			"SFish03/fish_s09_02_55.png",			
			"SFish03/fish_s09_02_58.png",
			
			"SFish03/fish_s09_03_01.png",			
			"SFish03/fish_s09_03_04.png",			
			"SFish03/fish_s09_03_07.png",			
			"SFish03/fish_s09_03_10.png",			
			"SFish03/fish_s09_03_13.png",
			
			"SFish03/fish_s09_03_16.png",			
			"SFish03/fish_s09_03_19.png",			
			"SFish03/fish_s09_03_22.png",			
			"SFish03/fish_s09_03_25.png",			
			"SFish03/fish_s09_03_28.png",

			"SFish03/fish_s09_03_31.png",			
			"SFish03/fish_s09_03_34.png",			
			"SFish03/fish_s09_03_37.png",			
			"SFish03/fish_s09_03_40.png",			
			"SFish03/fish_s09_03_43.png",

			"SFish03/fish_s09_03_46.png",			
			"SFish03/fish_s09_03_49.png",			
			"SFish03/fish_s09_03_52.png",			
			"SFish03/fish_s09_03_55.png",			
			"SFish03/fish_s09_03_58.png"
		};

	/**
	 * Static copy of the generated names, filled entry by entry by loadTexture using the same slot
	 * constants. Every constructor call replaces it with a fresh array of zeros, so entries read 0
	 * until the latest instance has loaded that slot.
	 */
	public static int[] texIdIdx;			// Texture Load Index
	/**
	 * Filled by glGenTextures in initTexture and holds zeros until then. getTexture and
	 * loadTexture both index it by slot number.
	 */
	private int[] texIds = new int[TEX_NUM];			// Texture ID
	/**
	 * Constructor. Create the Array texture specified number. 
	 * @param gl     Openglcontext 
	 * @param ctx      Parent context 
	 */
	public LoadSFishTexture(GL11 gl, Context ctx)
	{
		// The static array is reassigned here rather than at declaration, so creating a second
		// instance discards names recorded by the first.
		texIdIdx = new int[TEX_NUM];
		
		this.gl = gl;
		this.context = ctx;
	}
	
	/**
	 * Intentionally empty; calling it loads nothing, and the loading path is initTexture.
	 */
	@Override
	public void loadTexture() {		 
	}
		
	/**
	 * Must run once the GL handle is usable and before any getTexture call. Otherwise getTexture
	 * binds the zero entries still in texIds.
	 */
	@Override
	public void initTexture(){

		// Has to come before the loops, because loadTexture binds texIds[index] and needs a
		// generated name there. All 200 slots receive names, although the loops below fill only
		// slots 0 to 149.
		gl.glGenTextures(TEX_NUM, texIds, 0);			// Generate texture-ID array for load S-Fish Image

		int i = 0;
				
		for(i = 0; i < sFish01Img.length; i++) {			
			// Array position is the texture index here, so sFish01Img must stay in the same order
			// as the TEX_S_FISH_01_* constants.
			loadTexture(i, sFish01Img[i]);
		}

		// Offset by the second set's base of 50. Entry 0 goes to slot 50 and entry 49 to slot 99,
		// right after the first set's slots 0 to 49.
		for(i = 0; i < sFish02Img.length; i++) {
			loadTexture(i + TEX_S_FISH_02_01_01, sFish02Img[i]);
		}

		// Offset by 100, so this set occupies slots 100 to 149, directly after the second set.
		for(i = 0; i < sFish03Img.length; i++) {
			loadTexture(i + TEX_S_FISH_03_01_01, sFish03Img[i]);
		}		
			
	}

	/**
	 *	Load Texture Image
	 * @param index		Index for texture
	 * @param path		Image asset path
	 */
	public void loadTexture(int index, String path) {
		// Binding first makes the image upload and the glTexParameterf calls below apply to this
		// texture name. An index outside 0 to 199 throws ArrayIndexOutOfBoundsException before any
		// GL call.
		gl.glBindTexture(GL11.GL_TEXTURE_2D, texIds[index]);		
		// Runs while texIds[index] is bound, which ties this asset to that slot's texture.
		setTexImage2D(context, path);		

		// Set Texture parameters
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		// Linear filtering in both directions with no mipmap mode means the single uploaded level
		// is enough for the texture to be sampled.
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		// Clamping on both axes stops linear filtering from blending edge texels with the opposite
		// edge of the image.
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_S,GL11.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_T,GL11.GL_CLAMP_TO_EDGE);		

		//Create a index for texture.
		texIdIdx[index] = texIds[index];
	}
	

	@Override
	public void getTexture(int index) {
		// Binds the slot's name with no check that it was loaded. Before initTexture the entry is
		// still 0, and slots 150 to 199 never receive an image from this class.
		gl.glBindTexture(GL11.GL_TEXTURE_2D, texIds[index]);	
	}

	@Override
	public int[] getTexIds() {
		// Returns the field itself rather than a copy, so writes by a caller change what
		// getTexture and loadTexture bind.
		return texIds;
	}
}
