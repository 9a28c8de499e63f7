package com.zennodex.mobile.lifestyle.fish.renderer;

import com.zennodex.utils.TextureManager;

/**
 * Holds fixed integer ids for fish animation textures and the asset paths for fish series 02 to
 * 06. Ids come in runs of 50 consecutive values, one run per group, ordered by the last two-digit
 * suffix. From 32_01 on, TEX_FISH_NN_01_kk equals 1550 + (NN - 32) * 50 + (kk - 1). For example,
 * TEX_FISH_34_01_10 is 1550 + 100 + 9 = 1659. These are static final int fields with constant
 * initializers, so Java inlines their values into the classes that use them. Changing a value here
 * therefore needs those classes recompiled too.
 */
public class LoadFishTexture extends TextureManager {
    // TEX_FISH_31_01
    public static final int TEX_FISH_31_01_44 = 1543;
    /**
     * The 31_01 group starts here at suffix 44 and ends at id 1549. That leaves no gap before
     * TEX_FISH_32_01_01 takes 1550.
     */
    public static final int TEX_FISH_31_01_45 = 1544;
    public static final int TEX_FISH_31_01_46 = 1545;
    public static final int TEX_FISH_31_01_47 = 1546;
    public static final int TEX_FISH_31_01_48 = 1547;
    public static final int TEX_FISH_31_01_49 = 1548;
    public static final int TEX_FISH_31_01_50 = 1549;
    // TEX_FISH_32_01
    public static final int TEX_FISH_32_01_01 = 1550;
    /**
     * Each group fills exactly 50 ids, with no gaps and no overlap with its neighbours. Adding or
     * removing a constant inside a run does not shift the others. The values after it must be
     * renumbered by hand to keep the runs contiguous and the formula above true.
     */
    public static final int TEX_FISH_32_01_02 = 1551;
    public static final int TEX_FISH_32_01_03 = 1552;
    public static final int TEX_FISH_32_01_04 = 1553;
    public static final int TEX_FISH_32_01_05 = 1554;
    public static final int TEX_FISH_32_01_06 = 1555;
    public static final int TEX_FISH_32_01_07 = 1556;
    public static final int TEX_FISH_32_01_08 = 1557;
    public static final int TEX_FISH_32_01_09 = 1558;
    public static final int TEX_FISH_32_01_10 = 1559;
    public static final int TEX_FISH_32_01_11 = 1560;
    public static final int TEX_FISH_32_01_12 = 1561;
    public static final int TEX_FISH_32_01_13 = 1562;
    public static final int TEX_FISH_32_01_14 = 1563;
    public static final int TEX_FISH_32_01_15 = 1564;
    public static final int TEX_FISH_32_01_16 = 1565;
    public static final int TEX_FISH_32_01_17 = 1566;
    public static final int TEX_FISH_32_01_18 = 1567;
    public static final int TEX_FISH_32_01_19 = 1568;
    public static final int TEX_FISH_32_01_20 = 1569;
    public static final int TEX_FISH_32_01_21 = 1570;
    public static final int TEX_FISH_32_01_22 = 1571;
    public static final int TEX_FISH_32_01_23 = 1572;
    public static final int TEX_FISH_32_01_24 = 1573;
    public static final int TEX_FISH_32_01_25 = 1574;
    public static final int TEX_FISH_32_01_26 = 1575;
    public static final int TEX_FISH_32_01_27 = 1576;
    public static final int TEX_FISH_32_01_28 = 1577;
    public static final int TEX_FISH_32_01_29 = 1578;
    public static final int TEX_FISH_32_01_30 = 1579;
    public static final int TEX_FISH_32_01_31 = 1580;
    public static final int TEX_FISH_32_01_32 = 1581;
    public static final int TEX_FISH_32_01_33 = 1582;
    public static final int TEX_FISH_32_01_34 = 1583;
    public static final int TEX_FISH_32_01_35 = 1584;
    public static final int TEX_FISH_32_01_36 = 1585;
    public static final int TEX_FISH_32_01_37 = 1586;
    public static final int TEX_FISH_32_01_38 = 1587;
    public static final int TEX_FISH_32_01_39 = 1588;
    public static final int TEX_FISH_32_01_40 = 1589;
    public static final int TEX_FISH_32_01_41 = 1590;
    public static final int TEX_FISH_32_01_42 = 1591;
    public static final int TEX_FISH_32_01_43 = 1592;
    public static final int TEX_FISH_32_01_44 = 1593;
    public static final int TEX_FISH_32_01_45 = 1594;
    public static final int TEX_FISH_32_01_46 = 1595;
    public static final int TEX_FISH_32_01_47 = 1596;
    public static final int TEX_FISH_32_01_48 = 1597;
    public static final int TEX_FISH_32_01_49 = 1598;
    public static final int TEX_FISH_32_01_50 = 1599;
    // TEX_FISH_33_01
    public static final int TEX_FISH_33_01_01 = 1600;
    /**
     * The 33_01 group covers 1600 to 1649, starting 50 above the 32_01 group.
     */
    public static final int TEX_FISH_33_01_02 = 1601;
    public static final int TEX_FISH_33_01_03 = 1602;
    public static final int TEX_FISH_33_01_04 = 1603;
    public static final int TEX_FISH_33_01_05 = 1604;
    public static final int TEX_FISH_33_01_06 = 1605;
    public static final int TEX_FISH_33_01_07 = 1606;
    public static final int TEX_FISH_33_01_08 = 1607;
    public static final int TEX_FISH_33_01_09 = 1608;
    public static final int TEX_FISH_33_01_10 = 1609;
    public static final int TEX_FISH_33_01_11 = 1610;
    public static final int TEX_FISH_33_01_12 = 1611;
    public static final int TEX_FISH_33_01_13 = 1612;
    public static final int TEX_FISH_33_01_14 = 1613;
    public static final int TEX_FISH_33_01_15 = 1614;
    public static final int TEX_FISH_33_01_16 = 1615;
    public static final int TEX_FISH_33_01_17 = 1616;
    public static final int TEX_FISH_33_01_18 = 1617;
    public static final int TEX_FISH_33_01_19 = 1618;
    public static final int TEX_FISH_33_01_20 = 1619;
    public static final int TEX_FISH_33_01_21 = 1620;
    public static final int TEX_FISH_33_01_22 = 1621;
    public static final int TEX_FISH_33_01_23 = 1622;
    public static final int TEX_FISH_33_01_24 = 1623;
    public static final int TEX_FISH_33_01_25 = 1624;
    public static final int TEX_FISH_33_01_26 = 1625;
    public static final int TEX_FISH_33_01_27 = 1626;
    public static final int TEX_FISH_33_01_28 = 1627;
    public static final int TEX_FISH_33_01_29 = 1628;
    public static final int TEX_FISH_33_01_30 = 1629;
    public static final int TEX_FISH_33_01_31 = 1630;
    public static final int TEX_FISH_33_01_32 = 1631;
    public static final int TEX_FISH_33_01_33 = 1632;
    public static final int TEX_FISH_33_01_34 = 1633;
    public static final int TEX_FISH_33_01_35 = 1634;
    public static final int TEX_FISH_33_01_36 = 1635;
    public static final int TEX_FISH_33_01_37 = 1636;
    public static final int TEX_FISH_33_01_38 = 1637;
    public static final int TEX_FISH_33_01_39 = 1638;
    public static final int TEX_FISH_33_01_40 = 1639;
    public static final int TEX_FISH_33_01_41 = 1640;
    public static final int TEX_FISH_33_01_42 = 1641;
    public static final int TEX_FISH_33_01_43 = 1642;
    public static final int TEX_FISH_33_01_44 = 1643;
    public static final int TEX_FISH_33_01_45 = 1644;
    public static final int TEX_FISH_33_01_46 = 1645;
    public static final int TEX_FISH_33_01_47 = 1646;
    public static final int TEX_FISH_33_01_48 = 1647;
    public static final int TEX_FISH_33_01_49 = 1648;
    public static final int TEX_FISH_33_01_50 = 1649;
    // TEX_FISH_34_01
    public static final int TEX_FISH_34_01_01 = 1650;
    /**
     * The 34_01 group covers 1650 to 1699.
     */
    public static final int TEX_FISH_34_01_02 = 1651;
    public static final int TEX_FISH_34_01_03 = 1652;
    public static final int TEX_FISH_34_01_04 = 1653;
    public static final int TEX_FISH_34_01_05 = 1654;
    public static final int TEX_FISH_34_01_06 = 1655;
    public static final int TEX_FISH_34_01_07 = 1656;
    public static final int TEX_FISH_34_01_08 = 1657;
    public static final int TEX_FISH_34_01_09 = 1658;
    public static final int TEX_FISH_34_01_10 = 1659;
    public static final int TEX_FISH_34_01_11 = 1660;
    public static final int TEX_FISH_34_01_12 = 1661;
    public static final int TEX_FISH_34_01_13 = 1662;
    public static final int TEX_FISH_34_01_14 = 1663;
    public static final int TEX_FISH_34_01_15 = 1664;
    public static final int TEX_FISH_34_01_16 = 1665;
    public static final int TEX_FISH_34_01_17 = 1666;
    public static final int TEX_FISH_34_01_18 = 1667;
    public static final int TEX_FISH_34_01_19 = 1668;
    public static final int TEX_FISH_34_01_20 = 1669;
    public static final int TEX_FISH_34_01_21 = 1670;
    public static final int TEX_FISH_34_01_22 = 1671;
    public static final int TEX_FISH_34_01_23 = 1672;
    public static final int TEX_FISH_34_01_24 = 1673;
    public static final int TEX_FISH_34_01_25 = 1674;
    public static final int TEX_FISH_34_01_26 = 1675;
    public static final int TEX_FISH_34_01_27 = 1676;
    public static final int TEX_FISH_34_01_28 = 1677;
    public static final int TEX_FISH_34_01_29 = 1678;
    public static final int TEX_FISH_34_01_30 = 1679;
    public static final int TEX_FISH_34_01_31 = 1680;
    public static final int TEX_FISH_34_01_32 = 1681;
    public static final int TEX_FISH_34_01_33 = 1682;
    public static final int TEX_FISH_34_01_34 = 1683;
    public static final int TEX_FISH_34_01_35 = 1684;
    public static final int TEX_FISH_34_01_36 = 1685;
    public static final int TEX_FISH_34_01_37 = 1686;
    public static final int TEX_FISH_34_01_38 = 1687;
    public static final int TEX_FISH_34_01_39 = 1688;
    public static final int TEX_FISH_34_01_40 = 1689;
    public static final int TEX_FISH_34_01_41 = 1690;
    public static final int TEX_FISH_34_01_42 = 1691;
    public static final int TEX_FISH_34_01_43 = 1692;
    public static final int TEX_FISH_34_01_44 = 1693;
    public static final int TEX_FISH_34_01_45 = 1694;
    public static final int TEX_FISH_34_01_46 = 1695;
    public static final int TEX_FISH_34_01_47 = 1696;
    public static final int TEX_FISH_34_01_48 = 1697;
    public static final int TEX_FISH_34_01_49 = 1698;
    public static final int TEX_FISH_34_01_50 = 1699;
    // TEX_FISH_35_01
    public static final int TEX_FISH_35_01_01 = 1700;
    /**
     * The 35_01 group covers 1700 to 1749. 1749 is the highest id declared in this class.
     */
    public static final int TEX_FISH_35_01_02 = 1701;
    public static final int TEX_FISH_35_01_03 = 1702;
    public static final int TEX_FISH_35_01_04 = 1703;
    public static final int TEX_FISH_35_01_05 = 1704;
    public static final int TEX_FISH_35_01_06 = 1705;
    public static final int TEX_FISH_35_01_07 = 1706;
    public static final int TEX_FISH_35_01_08 = 1707;
    public static final int TEX_FISH_35_01_09 = 1708;
    public static final int TEX_FISH_35_01_10 = 1709;
    public static final int TEX_FISH_35_01_11 = 1710;
    public static final int TEX_FISH_35_01_12 = 1711;
    public static final int TEX_FISH_35_01_13 = 1712;
    public static final int TEX_FISH_35_01_14 = 1713;
    public static final int TEX_FISH_35_01_15 = 1714;
    public static final int TEX_FISH_35_01_16 = 1715;
    public static final int TEX_FISH_35_01_17 = 1716;
    public static final int TEX_FISH_35_01_18 = 1717;
    public static final int TEX_FISH_35_01_19 = 1718;
    public static final int TEX_FISH_35_01_20 = 1719;
    public static final int TEX_FISH_35_01_21 = 1720;
    public static final int TEX_FISH_35_01_22 = 1721;
    public static final int TEX_FISH_35_01_23 = 1722;
    public static final int TEX_FISH_35_01_24 = 1723;
    public static final int TEX_FISH_35_01_25 = 1724;
    public static final int TEX_FISH_35_01_26 = 1725;
    public static final int TEX_FISH_35_01_27 = 1726;
    public static final int TEX_FISH_35_01_28 = 1727;
    public static final int TEX_FISH_35_01_29 = 1728;
    public static final int TEX_FISH_35_01_30 = 1729;
    public static final int TEX_FISH_35_01_31 = 1730;
    public static final int TEX_FISH_35_01_32 = 1731;
    public static final int TEX_FISH_35_01_33 = 1732;
    public static final int TEX_FISH_35_01_34 = 1733;
    public static final int TEX_FISH_35_01_35 = 1734;
    public static final int TEX_FISH_35_01_36 = 1735;
    public static final int TEX_FISH_35_01_37 = 1736;
    public static final int TEX_FISH_35_01_38 = 1737;
    public static final int TEX_FISH_35_01_39 = 1738;
    public static final int TEX_FISH_35_01_40 = 1739;
    public static final int TEX_FISH_35_01_41 = 1740;
    public static final int TEX_FISH_35_01_42 = 1741;
    public static final int TEX_FISH_35_01_43 = 1742;
    public static final int TEX_FISH_35_01_44 = 1743;
    public static final int TEX_FISH_35_01_45 = 1744;
    public static final int TEX_FISH_35_01_46 = 1745;
    public static final int TEX_FISH_35_01_47 = 1746;
    public static final int TEX_FISH_35_01_48 = 1747;
    public static final int TEX_FISH_35_01_49 = 1748;
    public static final int TEX_FISH_35_01_50 = 1749;



    /**
     * The ids declared here run up to 1749. The values 1750 through 1999 below this constant leave
     * room for five more 50-id groups.
     */
    public static final int TEX_NUM = 2000;

    /**
     * This field has no initializer, so it is null until something assigns it. Indexing it before
     * then throws NullPointerException. Its length is not fixed here, and the field is public and
     * not final, so any code can replace the whole array.
     */
    public static int[] texIdIdx;

    /**
     * Holds 50 paths, the same count as the ids in each TEX_FISH group. Entries 0 to 9 take every
     * second frame of sequence 01 (01, 03, ... 19). Entries 10 to 29 take every third frame of
     * sequence 02 (01, 04, ... 58). Entries 30 to 49 do the same for sequence 03. For example,
     * index 10 is fish02_02_01 and index 49 is fish02_03_58. Position in the array is the only
     * index, so reordering entries changes which image a given index yields. The array is public,
     * static and not final, so both the field and its elements can be replaced from anywhere.
     */
    public static String[] fish02Img = {
        "02Fish/fish02_01_01.png",
        "02Fish/fish02_01_03.png",
        "02Fish/fish02_01_05.png",
        "02Fish/fish02_01_07.png",
        "02Fish/fish02_01_09.png",
        "02Fish/fish02_01_11.png",
        "02Fish/fish02_01_13.png",
        "02Fish/fish02_01_15.png",
        "02Fish/fish02_01_17.png",
        "02Fish/fish02_01_19.png",
        "02Fish/fish02_02_01.png",
        "02Fish/fish02_02_04.png",
        "02Fish/fish02_02_07.png",
        "02Fish/fish02_02_10.png",
        "02Fish/fish02_02_13.png",
        "02Fish/fish02_02_16.png",
        "02Fish/fish02_02_19.png",
        "02Fish/fish02_02_22.png",
        "02Fish/fish02_02_25.png",
        "02Fish/fish02_02_28.png",
        "02Fish/fish02_02_31.png",
        "02Fish/fish02_02_34.png",
        "02Fish/fish02_02_37.png",
        "02Fish/fish02_02_40.png",
        "02Fish/fish02_02_43.png",
        "02Fish/fish02_02_46.png",
        "02Fish/fish02_02_49.png",
        "02Fish/fish02_02_52.png",
        "02Fish/fish02_02_55.png",
        "02Fish/fish02_02_58.png",
        "02Fish/fish02_03_01.png",
        "02Fish/fish02_03_04.png",
        "02Fish/fish02_03_07.png",
        "02Fish/fish02_03_10.png",
        "02Fish/fish02_03_13.png",
        "02Fish/fish02_03_16.png",
        "02Fish/fish02_03_19.png",
        "02Fish/fish02_03_22.png",
        "02Fish/fish02_03_25.png",
        "02Fish/fish02_03_28.png",
        "02Fish/fish02_03_31.png",
        "02Fish/fish02_03_34.png",
        "02Fish/fish02_03_37.png",
        "02Fish/fish02_03_40.png",
        "02Fish/fish02_03_43.png",
        "02Fish/fish02_03_46.png",
        "02Fish/fish02_03_49.png",
        "02Fish/fish02_03_52.png",
        "02Fish/fish02_03_55.png",
        "02Fish/fish02_03_58.png",
        };

        /**
         * Uses the same 50-entry layout as fish02Img, with only the folder and the 03 prefix
         * changed. Index 30 is fish03_03_01. Keep the three sequences in the same order and with
         * the same frame steps, so that the same index selects the matching frame in every series.
         */
        public static String[] fish03Img = {
            "03Fish/fish03_01_01.png",
            "03Fish/fish03_01_03.png",
            "03Fish/fish03_01_05.png",
            "03Fish/fish03_01_07.png",
            "03Fish/fish03_01_09.png",
            "03Fish/fish03_01_11.png",
            "03Fish/fish03_01_13.png",
            "03Fish/fish03_01_15.png",
            "03Fish/fish03_01_17.png",
            "03Fish/fish03_01_19.png",
            "03Fish/fish03_02_01.png",
            "03Fish/fish03_02_04.png",
            "03Fish/fish03_02_07.png",
            "03Fish/fish03_02_10.png",
            "03Fish/fish03_02_13.png",
            "03Fish/fish03_02_16.png",
            "03Fish/fish03_02_19.png",
            "03Fish/fish03_02_22.png",
            "03Fish/fish03_02_25.png",
            "03Fish/fish03_02_28.png",
            "03Fish/fish03_02_31.png",
            "03Fish/fish03_02_34.png",
            "03Fish/fish03_02_37.png",
            "03Fish/fish03_02_40.png",
            "03Fish/fish03_02_43.png",
            "03Fish/fish03_02_46.png",
            "03Fish/fish03_02_49.png",
            "03Fish/fish03_02_52.png",
            "03Fish/fish03_02_55.png",
            "03Fish/fish03_02_58.png",
            "03Fish/fish03_03_01.png",
            "03Fish/fish03_03_04.png",
            "03Fish/fish03_03_07.png",
            "03Fish/fish03_03_10.png",
            "03Fish/fish03_03_13.png",
            "03Fish/fish03_03_16.png",
            "03Fish/fish03_03_19.png",
            "03Fish/fish03_03_22.png",
            "03Fish/fish03_03_25.png",
            "03Fish/fish03_03_28.png",
            "03Fish/fish03_03_31.png",
            "03Fish/fish03_03_34.png",
            "03Fish/fish03_03_37.png",
            "03Fish/fish03_03_40.png",
            "03Fish/fish03_03_43.png",
            "03Fish/fish03_03_46.png",
            "03Fish/fish03_03_49.png",
            "03Fish/fish03_03_52.png",
            "03Fish/fish03_03_55.png",
            "03Fish/fish03_03_58.png",
            };

            /**
             * Uses the same 50-entry layout as fish02Img, under the 04Fish folder. Index 9 is
             * fish04_01_19, the last entry from sequence 01, and index 29 is fish04_02_58.
             */
            public static String[] fish04Img = {
                "04Fish/fish04_01_01.png",
                "04Fish/fish04_01_03.png",
                "04Fish/fish04_01_05.png",
                "04Fish/fish04_01_07.png",
                "04Fish/fish04_01_09.png",
                "04Fish/fish04_01_11.png",
                "04Fish/fish04_01_13.png",
                "04Fish/fish04_01_15.png",
                "04Fish/fish04_01_17.png",
                "04Fish/fish04_01_19.png",
                "04Fish/fish04_02_01.png",
                "04Fish/fish04_02_04.png",
                "04Fish/fish04_02_07.png",
                "04Fish/fish04_02_10.png",
                "04Fish/fish04_02_13.png",
                "04Fish/fish04_02_16.png",
                "04Fish/fish04_02_19.png",
                "04Fish/fish04_02_22.png",
                "04Fish/fish04_02_25.png",
                "04Fish/fish04_02_28.png",
                "04Fish/fish04_02_31.png",
                "04Fish/fish04_02_34.png",
                "04Fish/fish04_02_37.png",
                "04Fish/fish04_02_40.png",
                "04Fish/fish04_02_43.png",
                "04Fish/fish04_02_46.png",
                "04Fish/fish04_02_49.png",
                "04Fish/fish04_02_52.png",
                "04Fish/fish04_02_55.png",
                "04Fish/fish04_02_58.png",
                "04Fish/fish04_03_01.png",
                "04Fish/fish04_03_04.png",
                "04Fish/fish04_03_07.png",
                "04Fish/fish04_03_10.png",
                "04Fish/fish04_03_13.png",
                "04Fish/fish04_03_16.png",
                "04Fish/fish04_03_19.png",
                "04Fish/fish04_03_22.png",
                "04Fish/fish04_03_25.png",
                "04Fish/fish04_03_28.png",
                "04Fish/fish04_03_31.png",
                "04Fish/fish04_03_34.png",
                "04Fish/fish04_03_37.png",
                "04Fish/fish04_03_40.png",
                "04Fish/fish04_03_43.png",
                "04Fish/fish04_03_46.png",
                "04Fish/fish04_03_49.png",
                "04Fish/fish04_03_52.png",
                "04Fish/fish04_03_55.png",
                "04Fish/fish04_03_58.png",
                };

                /**
                 * Uses the same 50-entry layout as fish02Img, under the 05Fish folder. Sequences
                 * 02 and 03 each contribute 20 frames at a step of three, from 01 up to 58.
                 */
                public static String[] fish05Img = {
                    "05Fish/fish05_01_01.png",
                    "05Fish/fish05_01_03.png",
                    "05Fish/fish05_01_05.png",
                    "05Fish/fish05_01_07.png",
                    "05Fish/fish05_01_09.png",
                    "05Fish/fish05_01_11.png",
                    "05Fish/fish05_01_13.png",
                    "05Fish/fish05_01_15.png",
                    "05Fish/fish05_01_17.png",
                    "05Fish/fish05_01_19.png",
                    "05Fish/fish05_02_01.png",
                    "05Fish/fish05_02_04.png",
                    "05Fish/fish05_02_07.png",
                    "05Fish/fish05_02_10.png",
                    "05Fish/fish05_02_13.png",
                    "05Fish/fish05_02_16.png",
                    "05Fish/fish05_02_19.png",
                    "05Fish/fish05_02_22.png",
                    "05Fish/fish05_02_25.png",
                    "05Fish/fish05_02_28.png",
                    "05Fish/fish05_02_31.png",
                    "05Fish/fish05_02_34.png",
                    "05Fish/fish05_02_37.png",
                    "05Fish/fish05_02_40.png",
                    "05Fish/fish05_02_43.png",
                    "05Fish/fish05_02_46.png",
                    "05Fish/fish05_02_49.png",
                    "05Fish/fish05_02_52.png",
                    "05Fish/fish05_02_55.png",
                    "05Fish/fish05_02_58.png",
                    "05Fish/fish05_03_01.png",
                    "05Fish/fish05_03_04.png",
                    "05Fish/fish05_03_07.png",
                    "05Fish/fish05_03_10.png",
                    "05Fish/fish05_03_13.png",
                    "05Fish/fish05_03_16.png",
                    "05Fish/fish05_03_19.png",
                    "05Fish/fish05_03_22.png",
                    "05Fish/fish05_03_25.png",
                    "05Fish/fish05_03_28.png",
                    "05Fish/fish05_03_31.png",
                    "05Fish/fish05_03_34.png",
                    "05Fish/fish05_03_37.png",
                    "05Fish/fish05_03_40.png",
                    "05Fish/fish05_03_43.png",
                    "05Fish/fish05_03_46.png",
                    "05Fish/fish05_03_49.png",
                    "05Fish/fish05_03_52.png",
                    "05Fish/fish05_03_55.png",
                    "05Fish/fish05_03_58.png",
                    };
                    /**
                     * Uses the same 50-entry layout as fish02Img, under the 06Fish folder. Its
                     * last entry, index 49, is fish06_03_58.
                     */
                    public static String[] fish06Img = {
                        "06Fish/fish06_01_01.png",
                        "06Fish/fish06_01_03.png",
                        "06Fish/fish06_01_05.png",
                        "06Fish/fish06_01_07.png",
                        "06Fish/fish06_01_09.png",
                        "06Fish/fish06_01_11.png",
                        "06Fish/fish06_01_13.png",
                        "06Fish/fish06_01_15.png",
                        "06Fish/fish06_01_17.png",
                        "06Fish/fish06_01_19.png",
                        "06Fish/fish06_02_01.png",
                        "06Fish/fish06_02_04.png",
                        "06Fish/fish06_02_07.png",
                        "06Fish/fish06_02_10.png",
                        "06Fish/fish06_02_13.png",
                        "06Fish/fish06_02_16.png",
                        "06Fish/fish06_02_19.png",
                        "06Fish/fish06_02_22.png",
                        "06Fish/fish06_02_25.png",
                        "06Fish/fish06_02_28.png",
                        "06Fish/fish06_02_31.png",
                        "06Fish/fish06_02_34.png",
                        "06Fish/fish06_02_37.png",
                        "06Fish/fish06_02_40.png",
                        "06Fish/fish06_02_43.png",
                        "06Fish/fish06_02_46.png",
                        "06Fish/fish06_02_49.png",
                        "06Fish/fish06_02_52.png",
                        "06Fish/fish06_02_55.png",
                        "06Fish/fish06_02_58.png",
                        "06Fish/fish06_03_01.png",
                        "06Fish/fish06_03_04.png",
                        "06Fish/fish06_03_07.png",
                        "06Fish/fish06_03_10.png",
                        "06Fish/fish06_03_13.png",
                        "06Fish/fish06_03_16.png",
                        "06Fish/fish06_03_19.png",
                        "06Fish/fish06_03_22.png",
                        "06Fish/fish06_03_25.png",
                        "06Fish/fish06_03_28.png",
                        "06Fish/fish06_03_31.png",
                        "06Fish/fish06_03_34.png",
                        "06Fish/fish06_03_37.png",
                        "06Fish/fish06_03_40.png",
                        "06Fish/fish06_03_43.png",
                        "06Fish/fish06_03_46.png",
                        "06Fish/fish06_03_49.png",
                        "06Fish/fish06_03_52.png",
                        "06Fish/fish06_03_55.png",
                        "06Fish/fish06_03_58.png",
                        };

}
