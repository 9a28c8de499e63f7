/*
 * Turns the aquarium state held in an AquaData into compact text: one record per entry, fields
 * joined by commas, and each record ended by a semicolon. Locale.US keeps the digits ASCII. The
 * update methods write every fish, prop, background and aqua entry. The sync methods write only
 * entries whose alive value is 2, and give props screen coordinates. Each list builder clears one
 * shared static buffer before it appends, and logs the result before returning it.
 */
package com.zennodex.utils;

import com.zennodex.mobile.lifestyle.fish.AquaData;

import java.util.ArrayList;
import java.util.Locale;

public class UpdateDataFormat {

    /**
     * Shared accumulator for the list builders; each one resets it to "" first, so earlier records
     * never leak into a later result.
     */
    private static String data = "";

    public static String updateFishData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getFishCount(); i++) {
            AquaData.DbFish df = dbData.getFish(i);
            // Four fields per fish, for example "3,1,0,25;"; with no fish the result is "".
            data += String.format(Locale.US, "%d,%d,%d,%d;", df.getType(), df.getAlive(), df.getWhereAqua(), df.getAccrueFood());
        }
        BLog.e("TEST", "update fish data:" + data);
        return data;
    }

    public static String updatePropData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getPropsCount(); i++) {
            AquaData.DbProp dp = dbData.getProp(i);
            // Seven fields per prop; the last is always written as 0.
            data += String.format(Locale.US, "%d,%d,%d,%d,%d,%d,%d;", dp.getType(), dp.getAlive(), dp.getWhereAqua(), dp.getX(), dp.getY(), dp.getZ(), 0);
        }
        BLog.e("TEST", "update prop data:" + data);
        return data;
    }

    public static String updateBGData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getBgCount(); i++) {
            AquaData.DbBg db = dbData.getBg(i);
            data += String.format(Locale.US, "%d,%d,%d;", db.getType(), db.getAlive(), db.getWhereAqua());
        }
        BLog.e("TEST", "update bg data:" + data);
        return data;
    }

    public static String updateAquaData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getAquaCount(); i++) {
            AquaData.DbAqua da = dbData.getAqua(i);
            data += String.format(Locale.US, "%d,%d;", da.getType(), da.getAlive());
        }
        BLog.e("TEST", "update aqua data:" + data);
        return data;
    }

    public static String updateGold(AquaData dbData, int gold) {
        // Returns the stored gold plus the given delta as text without storing it, for example 100
        // and -30 give "70".
        String updateGold = String.valueOf(dbData.getGold()+gold);
        BLog.e("TEST", "update gold data:" + updateGold);
        return updateGold;
    }

    public static String updateFeed(ArrayList<AquaData.DbConsumable> listConsumable) {
        int feed = 0;
        int boost = 0;
        int allBoost = 0;
        int fishery = 0;
        // The last entry of each type 0 to 3 wins, missing types stay 0 and other types are
        // ignored; the output always has four fields and no trailing semicolon.
        for (int i = 0; i < listConsumable.size(); i++) {
            if (listConsumable.get(i).getType() == 0)
                feed = listConsumable.get(i).getAmount();
            else if (listConsumable.get(i).getType() == 1)
                boost = listConsumable.get(i).getAmount();
            else if (listConsumable.get(i).getType() == 2)
                allBoost = listConsumable.get(i).getAmount();
            else if (listConsumable.get(i).getType() == 3)
                fishery = listConsumable.get(i).getAmount();
        }

        String updateFeed = String.format(Locale.US, "%d,%d,%d,%d", feed, boost, allBoost, fishery);
        BLog.e("TEST", "update consumable:" + updateFeed);
        return updateFeed;
    }
    public static String syncFishData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getFishCount(); i++) {
            AquaData.DbFish df = dbData.getFish(i);
            if (df.getAlive() == 2) {
                // Five fields; the third is fixed at 0, followed by growth and storage times.
                data += String.format(Locale.US, "%d,%d,%d,%d,%d;", df.getType(), df.getAlive(), 0, df.getGrowthTime(), df.getStorageTime());
            }
        }
        BLog.e("TEST", "sync fish data:" + data);
        return data;
    }
    public static String syncPropData(AquaData dbData) {
        data = "";
        for (int i = 0; i < dbData.getPropsCount(); i++) {
            AquaData.DbProp dp = dbData.getProp(i);
            if (dp.getAlive() == 2) {
                // Converts the GL X to a TV coordinate, then subtracts half the prop width so it
                // marks the left edge, for example width 80 shifts it by 40; the type must be a
                // valid index into propsSize.
                int px = Utils.ConvertGLToTVXCoord(dp.getX()) - ObjConst.propsSize[dp.getType()][0] / 2;
                // py depends only on propsGLLayer[0] and the prop height, not on the prop's own Y.
                // The height halving is integer division before the 0.99f factor.
                int py = (int) (-ObjConst.propsGLLayer[0] + 360 - ObjConst.propsSize[dp.getType()][1] / 2 * 0.99f - ObjConst.propsSize[dp.getType()][1]/2);

                // Six fields: type, alive, a fixed 0, the converted x and y, then the original z.
                data += String.format(Locale.US, "%d,%d,%d,%d,%d,%d;", dp.getType(), dp.getAlive(), 0, px, py, dp.getZ());
            }
        }
        BLog.e("TEST", "sync prop data:" + data);
        return data;
    }

}
