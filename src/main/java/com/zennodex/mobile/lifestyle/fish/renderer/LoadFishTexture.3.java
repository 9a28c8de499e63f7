package com.zennodex.mobile.lifestyle.fish.renderer;

import com.zennodex.utils.TextureManager;

public class LoadFishTexture extends TextureManager {

	// 18 Image
	public static String fish18Img[] = {
		"18Fish/fish18_01_01.png", "18Fish/fish18_01_03.png", "18Fish/fish18_01_05.png", "18Fish/fish18_01_07.png", "18Fish/fish18_01_09.png",
		"18Fish/fish18_01_11.png", "18Fish/fish18_01_13.png", "18Fish/fish18_01_15.png", "18Fish/fish18_01_17.png", "18Fish/fish18_01_19.png",
		"18Fish/fish18_02_01.png", "18Fish/fish18_02_04.png", "18Fish/fish18_02_07.png", "18Fish/fish18_02_10.png", "18Fish/fish18_02_13.png",
		"18Fish/fish18_02_16.png", "18Fish/fish18_02_19.png", "18Fish/fish18_02_22.png", "18Fish/fish18_02_25.png", "18Fish/fish18_02_28.png",
		"18Fish/fish18_02_31.png", "18Fish/fish18_02_34.png", "18Fish/fish18_02_37.png", "18Fish/fish18_02_40.png", "18Fish/fish18_02_43.png",
		"18Fish/fish18_02_46.png", "18Fish/fish18_02_49.png", "18Fish/fish18_02_52.png", "18Fish/fish18_02_55.png", "18Fish/fish18_02_58.png",
		"18Fish/fish18_03_01.png", "18Fish/fish18_03_04.png", "18Fish/fish18_03_07.png", "18Fish/fish18_03_10.png", "18Fish/fish18_03_13.png",
		"18Fish/fish18_03_16.png", "18Fish/fish18_03_19.png", "18Fish/fish18_03_22.png", "18Fish/fish18_03_25.png", "18Fish/fish18_03_28.png",
		"18Fish/fish18_03_31.png", "18Fish/fish18_03_34.png", "18Fish/fish18_03_37.png", "18Fish/fish18_03_40.png", "18Fish/fish18_03_43.png",
		"18Fish/fish18_03_46.png", "18Fish/fish18_03_49.png", "18Fish/fish18_03_52.png", "18Fish/fish18_03_55.png", "18Fish/fish18_03_58.png",
	};

	// 19 Image
	public static String fish19Img[] = {
		"19Fish/fish19_01_01.png", "19Fish/fish19_01_03.png", "19Fish/fish19_01_05.png", "19Fish/fish19_01_07.png", "19Fish/fish19_01_09.png",
		"19Fish/fish19_01_11.png", "19Fish/fish19_01_13.png", "19Fish/fish19_01_15.png", "19Fish/fish19_01_17.png", "19Fish/fish19_01_19.png",
		"19Fish/fish19_02_01.png", "19Fish/fish19_02_04.png", "19Fish/fish19_02_07.png", "19Fish/fish19_02_10.png", "19Fish/fish19_02_13.png",
		"19Fish/fish19_02_16.png", "19Fish/fish19_02_19.png", "19Fish/fish19_02_22.png", "19Fish/fish19_02_25.png", "19Fish/fish19_02_28.png",
		"19Fish/fish19_02_31.png", "19Fish/fish19_02_34.png", "19Fish/fish19_02_37.png", "19Fish/fish19_02_40.png", "19Fish/fish19_02_43.png",
		"19Fish/fish19_02_46.png", "19Fish/fish19_02_49.png", "19Fish/fish19_02_52.png", "19Fish/fish19_02_55.png", "19Fish/fish19_02_58.png",
		"19Fish/fish19_03_01.png", "19Fish/fish19_03_04.png", "19Fish/fish19_03_07.png", "19Fish/fish19_03_10.png", "19Fish/fish19_03_13.png",
		"19Fish/fish19_03_16.png", "19Fish/fish19_03_19.png", "19Fish/fish19_03_22.png", "19Fish/fish19_03_25.png", "19Fish/fish19_03_28.png",
		"19Fish/fish19_03_31.png", "19Fish/fish19_03_34.png", "19Fish/fish19_03_37.png", "19Fish/fish19_03_40.png", "19Fish/fish19_03_43.png",
		"19Fish/fish19_03_46.png", "19Fish/fish19_03_49.png", "19Fish/fish19_03_52.png", "19Fish/fish19_03_55.png", "19Fish/fish19_03_58.png",
	};

	// 20 Image
	public static String fish20Img[] = {
		"20Fish/fish20_01_01.png", "20Fish/fish20_01_03.png", "20Fish/fish20_01_05.png", "20Fish/fish20_01_07.png", "20Fish/fish20_01_09.png",
		"20Fish/fish20_01_11.png", "20Fish/fish20_01_13.png", "20Fish/fish20_01_15.png", "20Fish/fish20_01_17.png", "20Fish/fish20_01_19.png",
		"20Fish/fish20_02_01.png", "20Fish/fish20_02_04.png", "20Fish/fish20_02_07.png", "20Fish/fish20_02_10.png", "20Fish/fish20_02_13.png",
		"20Fish/fish20_02_16.png", "20Fish/fish20_02_19.png", "20Fish/fish20_02_22.png", "20Fish/fish20_02_25.png", "20Fish/fish20_02_28.png",
		"20Fish/fish20_02_31.png", "20Fish/fish20_02_34.png", "20Fish/fish20_02_37.png", "20Fish/fish20_02_40.png", "20Fish/fish20_02_43.png",
		"20Fish/fish20_02_46.png", "20Fish/fish20_02_49.png", "20Fish/fish20_02_52.png", "20Fish/fish20_02_55.png", "20Fish/fish20_02_58.png",
		"20Fish/fish20_03_01.png", "20Fish/fish20_03_04.png", "20Fish/fish20_03_07.png", "20Fish/fish20_03_10.png", "20Fish/fish20_03_13.png",
		"20Fish/fish20_03_16.png", "20Fish/fish20_03_19.png", "20Fish/fish20_03_22.png", "20Fish/fish20_03_25.png", "20Fish/fish20_03_28.png",
		"20Fish/fish20_03_31.png", "20Fish/fish20_03_34.png", "20Fish/fish20_03_37.png", "20Fish/fish20_03_40.png", "20Fish/fish20_03_43.png",
		"20Fish/fish20_03_46.png", "20Fish/fish20_03_49.png", "20Fish/fish20_03_52.png", "20Fish/fish20_03_55.png", "20Fish/fish20_03_58.png",
	};

	// 21 Image
	public static String fish21Img[] = {
		"21Fish/fish21_01_01.png", "21Fish/fish21_01_03.png", "21Fish/fish21_01_05.png", "21Fish/fish21_01_07.png", "21Fish/fish21_01_09.png",
		"21Fish/fish21_01_11.png", "21Fish/fish21_01_13.png", "21Fish/fish21_01_15.png", "21Fish/fish21_01_17.png", "21Fish/fish21_01_19.png",
		"21Fish/fish21_02_01.png", "21Fish/fish21_02_04.png", "21Fish/fish21_02_07.png", "21Fish/fish21_02_10.png", "21Fish/fish21_02_13.png",
		"21Fish/fish21_02_16.png", "21Fish/fish21_02_19.png", "21Fish/fish21_02_22.png", "21Fish/fish21_02_25.png", "21Fish/fish21_02_28.png",
		"21Fish/fish21_02_31.png", "21Fish/fish21_02_34.png", "21Fish/fish21_02_37.png", "21Fish/fish21_02_40.png", "21Fish/fish21_02_43.png",
		"21Fish/fish21_02_46.png", "21Fish/fish21_02_49.png", "21Fish/fish21_02_52.png", "21Fish/fish21_02_55.png", "21Fish/fish21_02_58.png",
		"21Fish/fish21_03_01.png", "21Fish/fish21_03_04.png", "21Fish/fish21_03_07.png", "21Fish/fish21_03_10.png", "21Fish/fish21_03_13.png",
		"21Fish/fish21_03_16.png", "21Fish/fish21_03_19.png", "21Fish/fish21_03_22.png", "21Fish/fish21_03_25.png", "21Fish/fish21_03_28.png",
		"21Fish/fish21_03_31.png", "21Fish/fish21_03_34.png", "21Fish/fish21_03_37.png", "21Fish/fish21_03_40.png", "21Fish/fish21_03_43.png",
		"21Fish/fish21_03_46.png", "21Fish/fish21_03_49.png", "21Fish/fish21_03_52.png", "21Fish/fish21_03_55.png", "21Fish/fish21_03_58.png",
	};

	// 22 Image
	public static String fish22Img[] = {
		"22Fish/fish22_01_01.png", "22Fish/fish22_01_03.png", "22Fish/fish22_01_05.png", "22Fish/fish22_01_07.png", "22Fish/fish22_01_09.png",
		"22Fish/fish22_01_11.png", "22Fish/fish22_01_13.png", "22Fish/fish22_01_15.png", "22Fish/fish22_01_17.png", "22Fish/fish22_01_19.png",
		"22Fish/fish22_02_01.png", "22Fish/fish22_02_04.png", "22Fish/fish22_02_07.png", "22Fish/fish22_02_10.png", "22Fish/fish22_02_13.png",
		"22Fish/fish22_02_16.png", "22Fish/fish22_02_19.png", "22Fish/fish22_02_22.png", "22Fish/fish22_02_25.png", "22Fish/fish22_02_28.png",
		"22Fish/fish22_02_31.png", "22Fish/fish22_02_34.png", "22Fish/fish22_02_37.png", "22Fish/fish22_02_40.png", "22Fish/fish22_02_43.png",
		"22Fish/fish22_02_46.png", "22Fish/fish22_02_49.png", "22Fish/fish22_02_52.png", "22Fish/fish22_02_55.png", "22Fish/fish22_02_58.png",
		"22Fish/fish22_03_01.png", "22Fish/fish22_03_04.png", "22Fish/fish22_03_07.png", "22Fish/fish22_03_10.png", "22Fish/fish22_03_13.png",
		"22Fish/fish22_03_16.png", "22Fish/fish22_03_19.png", "22Fish/fish22_03_22.png", "22Fish/fish22_03_25.png", "22Fish/fish22_03_28.png",
		"22Fish/fish22_03_31.png", "22Fish/fish22_03_34.png", "22Fish/fish22_03_37.png", "22Fish/fish22_03_40.png", "22Fish/fish22_03_43.png",
		"22Fish/fish22_03_46.png", "22Fish/fish22_03_49.png", "22Fish/fish22_03_52.png", "22Fish/fish22_03_55.png", "22Fish/fish22_03_58.png",
	};

	// 23 Image
	public static String fish23Img[] = {
		"23Fish/fish23_01_01.png", "23Fish/fish23_01_03.png", "23Fish/fish23_01_05.png", "23Fish/fish23_01_07.png", "23Fish/fish23_01_09.png",
		"23Fish/fish23_01_11.png", "23Fish/fish23_01_13.png", "23Fish/fish23_01_15.png", "23Fish/fish23_01_17.png", "23Fish/fish23_01_19.png",
		"23Fish/fish23_02_01.png", "23Fish/fish23_02_04.png", "23Fish/fish23_02_07.png", "23Fish/fish23_02_10.png", "23Fish/fish23_02_13.png",
		"23Fish/fish23_02_16.png", "23Fish/fish23_02_19.png", "23Fish/fish23_02_22.png", "23Fish/fish23_02_25.png", "23Fish/fish23_02_28.png",
		"23Fish/fish23_02_31.png", "23Fish/fish23_02_34.png", "23Fish/fish23_02_37.png", "23Fish/fish23_02_40.png", "23Fish/fish23_02_43.png",
		"23Fish/fish23_02_46.png", "23Fish/fish23_02_49.png", "23Fish/fish23_02_52.png", "23Fish/fish23_02_55.png", "23Fish/fish23_02_58.png",
		"23Fish/fish23_03_01.png", "23Fish/fish23_03_04.png", "23Fish/fish23_03_07.png", "23Fish/fish23_03_10.png", "23Fish/fish23_03_13.png",
		"23Fish/fish23_03_16.png", "23Fish/fish23_03_19.png", "23Fish/fish23_03_22.png", "23Fish/fish23_03_25.png", "23Fish/fish23_03_28.png",
		"23Fish/fish23_03_31.png", "23Fish/fish23_03_34.png", "23Fish/fish23_03_37.png", "23Fish/fish23_03_40.png", "23Fish/fish23_03_43.png",
		"23Fish/fish23_03_46.png", "23Fish/fish23_03_49.png", "23Fish/fish23_03_52.png", "23Fish/fish23_03_55.png", "23Fish/fish23_03_58.png",
	};

	// 24 Image
	public static String fish24Img[] = {
		"24Fish/fish24_01_01.png", "24Fish/fish24_01_03.png", "24Fish/fish24_01_05.png", "24Fish/fish24_01_07.png", "24Fish/fish24_01_09.png",
		"24Fish/fish24_01_11.png", "24Fish/fish24_01_13.png", "24Fish/fish24_01_15.png", "24Fish/fish24_01_17.png", "24Fish/fish24_01_19.png",
		"24Fish/fish24_02_01.png", "24Fish/fish24_02_04.png", "24Fish/fish24_02_07.png", "24Fish/fish24_02_10.png", "24Fish/fish24_02_13.png",
		"24Fish/fish24_02_16.png", "24Fish/fish24_02_19.png", "24Fish/fish24_02_22.png", "24Fish/fish24_02_25.png", "24Fish/fish24_02_28.png",
		"24Fish/fish24_02_31.png", "24Fish/fish24_02_34.png", "24Fish/fish24_02_37.png", "24Fish/fish24_02_40.png", "24Fish/fish24_02_43.png",
		"24Fish/fish24_02_46.png", "24Fish/fish24_02_49.png", "24Fish/fish24_02_52.png", "24Fish/fish24_02_55.png", "24Fish/fish24_02_58.png",
		"24Fish/fish24_03_01.png", "24Fish/fish24_03_04.png", "24Fish/fish24_03_07.png", "24Fish/fish24_03_10.png", "24Fish/fish24_03_13.png",
		"24Fish/fish24_03_16.png", "24Fish/fish24_03_19.png", "24Fish/fish24_03_22.png", "24Fish/fish24_03_25.png", "24Fish/fish24_03_28.png",
		"24Fish/fish24_03_31.png", "24Fish/fish24_03_34.png", "24Fish/fish24_03_37.png", "24Fish/fish24_03_40.png", "24Fish/fish24_03_43.png",
		"24Fish/fish24_03_46.png", "24Fish/fish24_03_49.png", "24Fish/fish24_03_52.png", "24Fish/fish24_03_55.png", "24Fish/fish24_03_58.png",
	};

	// 25 Image
	public static String fish25Img[] = {
		"25Fish/fish25_01_01.png", "25Fish/fish25_01_03.png", "25Fish/fish25_01_05.png", "25Fish/fish25_01_07.png", "25Fish/fish25_01_09.png",
		"25Fish/fish25_01_11.png", "25Fish/fish25_01_13.png", "25Fish/fish25_01_15.png", "25Fish/fish25_01_17.png", "25Fish/fish25_01_19.png",
		"25Fish/fish25_02_01.png", "25Fish/fish25_02_04.png", "25Fish/fish25_02_07.png", "25Fish/fish25_02_10.png", "25Fish/fish25_02_13.png",
		"25Fish/fish25_02_16.png", "25Fish/fish25_02_19.png", "25Fish/fish25_02_22.png", "25Fish/fish25_02_25.png", "25Fish/fish25_02_28.png",
		"25Fish/fish25_02_31.png", "25Fish/fish25_02_34.png", "25Fish/fish25_02_37.png", "25Fish/fish25_02_40.png", "25Fish/fish25_02_43.png",
		"25Fish/fish25_02_46.png", "25Fish/fish25_02_49.png", "25Fish/fish25_02_52.png", "25Fish/fish25_02_55.png", "25Fish/fish25_02_58.png",
		"25Fish/fish25_03_01.png", "25Fish/fish25_03_04.png", "25Fish/fish25_03_07.png", "25Fish/fish25_03_10.png", "25Fish/fish25_03_13.png",
		"25Fish/fish25_03_16.png", "25Fish/fish25_03_19.png", "25Fish/fish25_03_22.png", "25Fish/fish25_03_25.png", "25Fish/fish25_03_28.png",
		"25Fish/fish25_03_31.png", "25Fish/fish25_03_34.png", "25Fish/fish25_03_37.png", "25Fish/fish25_03_40.png", "25Fish/fish25_03_43.png",
		"25Fish/fish25_03_46.png", "25Fish/fish25_03_49.png", "25Fish/fish25_03_52.png", "25Fish/fish25_03_55.png", "25Fish/fish25_03_58.png",
	};

	// 26 Image
	public static String fish26Img[] = {
		"26Fish/fish26_01_01.png", "26Fish/fish26_01_03.png", "26Fish/fish26_01_05.png", "26Fish/fish26_01_07.png", "26Fish/fish26_01_09.png",
		"26Fish/fish26_01_11.png", "26Fish/fish26_01_13.png", "26Fish/fish26_01_15.png", "26Fish/fish26_01_17.png", "26Fish/fish26_01_19.png",
		"26Fish/fish26_02_01.png", "26Fish/fish26_02_04.png", "26Fish/fish26_02_07.png", "26Fish/fish26_02_10.png", "26Fish/fish26_02_13.png",
		"26Fish/fish26_02_16.png", "26Fish/fish26_02_19.png", "26Fish/fish26_02_22.png", "26Fish/fish26_02_25.png", "26Fish/fish26_02_28.png",
		"26Fish/fish26_02_31.png", "26Fish/fish26_02_34.png", "26Fish/fish26_02_37.png", "26Fish/fish26_02_40.png", "26Fish/fish26_02_43.png",
		"26Fish/fish26_02_46.png", "26Fish/fish26_02_49.png", "26Fish/fish26_02_52.png", "26Fish/fish26_02_55.png", "26Fish/fish26_02_58.png",
		"26Fish/fish26_03_01.png", "26Fish/fish26_03_04.png", "26Fish/fish26_03_07.png", "26Fish/fish26_03_10.png", "26Fish/fish26_03_13.png",
		"26Fish/fish26_03_16.png", "26Fish/fish26_03_19.png", "26Fish/fish26_03_22.png", "26Fish/fish26_03_25.png", "26Fish/fish26_03_28.png",
		"26Fish/fish26_03_31.png", "26Fish/fish26_03_34.png", "26Fish/fish26_03_37.png", "26Fish/fish26_03_40.png", "26Fish/fish26_03_43.png",
		"26Fish/fish26_03_46.png", "26Fish/fish26_03_49.png", "26Fish/fish26_03_52.png", "26Fish/fish26_03_55.png", "26Fish/fish26_03_58.png",
	};

	// 27 Image
	public static String fish27Img[] = {
		"27Fish/fish27_01_01.png", "27Fish/fish27_01_03.png", "27Fish/fish27_01_05.png", "27Fish/fish27_01_07.png", "27Fish/fish27_01_09.png",
		"27Fish/fish27_01_11.png", "27Fish/fish27_01_13.png", "27Fish/fish27_01_15.png", "27Fish/fish27_01_17.png", "27Fish/fish27_01_19.png",
		"27Fish/fish27_02_01.png", "27Fish/fish27_02_04.png", "27Fish/fish27_02_07.png", "27Fish/fish27_02_10.png", "27Fish/fish27_02_13.png",
		"27Fish/fish27_02_16.png", "27Fish/fish27_02_19.png", "27Fish/fish27_02_22.png", "27Fish/fish27_02_25.png", "27Fish/fish27_02_28.png",
		"27Fish/fish27_02_31.png", "27Fish/fish27_02_34.png", "27Fish/fish27_02_37.png", "27Fish/fish27_02_40.png", "27Fish/fish27_02_43.png",
		"27Fish/fish27_02_46.png", "27Fish/fish27_02_49.png", "27Fish/fish27_02_52.png", "27Fish/fish27_02_55.png", "27Fish/fish27_02_58.png",
		"27Fish/fish27_03_01.png", "27Fish/fish27_03_04.png", "27Fish/fish27_03_07.png", "27Fish/fish27_03_10.png", "27Fish/fish27_03_13.png",
		"27Fish/fish27_03_16.png", "27Fish/fish27_03_19.png", "27Fish/fish27_03_22.png", "27Fish/fish27_03_25.png", "27Fish/fish27_03_28.png",
		"27Fish/fish27_03_31.png", "27Fish/fish27_03_34.png", "27Fish/fish27_03_37.png", "27Fish/fish27_03_40.png", "27Fish/fish27_03_43.png",
		"27Fish/fish27_03_46.png", "27Fish/fish27_03_49.png", "27Fish/fish27_03_52.png", "27Fish/fish27_03_55.png", "27Fish/fish27_03_58.png",
	};

	// 28 Image
	public static String fish28Img[] = {
		"28Fish/fish28_01_01.png", "28Fish/fish28_01_03.png", "28Fish/fish28_01_05.png", "28Fish/fish28_01_07.png", "28Fish/fish28_01_09.png",
		"28Fish/fish28_01_11.png", "28Fish/fish28_01_13.png", "28Fish/fish28_01_15.png", "28Fish/fish28_01_17.png", "28Fish/fish28_01_19.png",
		"28Fish/fish28_02_01.png", "28Fish/fish28_02_04.png", "28Fish/fish28_02_07.png", "28Fish/fish28_02_10.png", "28Fish/fish28_02_13.png",
		"28Fish/fish28_02_16.png", "28Fish/fish28_02_19.png", "28Fish/fish28_02_22.png", "28Fish/fish28_02_25.png", "28Fish/fish28_02_28.png",
		"28Fish/fish28_02_31.png", "28Fish/fish28_02_34.png", "28Fish/fish28_02_37.png", "28Fish/fish28_02_40.png", "28Fish/fish28_02_43.png",
		"28Fish/fish28_02_46.png", "28Fish/fish28_02_49.png", "28Fish/fish28_02_52.png", "28Fish/fish28_02_55.png", "28Fish/fish28_02_58.png",
		"28Fish/fish28_03_01.png", "28Fish/fish28_03_04.png", "28Fish/fish28_03_07.png", "28Fish/fish28_03_10.png", "28Fish/fish28_03_13.png",
		"28Fish/fish28_03_16.png", "28Fish/fish28_03_19.png", "28Fish/fish28_03_22.png", "28Fish/fish28_03_25.png", "28Fish/fish28_03_28.png",
		"28Fish/fish28_03_31.png", "28Fish/fish28_03_34.png", "28Fish/fish28_03_37.png", "28Fish/fish28_03_40.png", "28Fish/fish28_03_43.png",
		"28Fish/fish28_03_46.png", "28Fish/fish28_03_49.png", "28Fish/fish28_03_52.png", "28Fish/fish28_03_55.png", "28Fish/fish28_03_58.png",
	};

}
