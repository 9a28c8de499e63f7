/*
 * Generates a fixed block of OpenGL ES 1.1 texture names and fills it with fish animation frames,
 * so drawing code can later bind any frame by a plain slot number. The constructor only stores the
 * GL11 handle and Context and resets the shared static texIdIdx array; no GL work happens until
 * initTexture. initTexture asks GL for TEX_NUM names and hands path i of the t-th table to
 * loadTexture at slot t * 50 + i. loadTexture binds that name, passes the path to the inherited
 * setTexImage2D, sets filtering and edge clamping, and records the name in texIdIdx. The TEX_FISH
 * constants are precomputed slots in the same scheme, and getTexture(index) binds one slot for
 * drawing. Calls need the order constructor, initTexture, then getTexture, all on the thread whose
 * GL context is current.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;

import com.zennodex.utils.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/**
 * Holds fixed integer ids for fish animation textures and the asset paths for fish series 01 to
 * 35. Ids come in runs of 50 consecutive values, one run per group, ordered by the last two-digit
 * suffix. From 32_01 on, TEX_FISH_NN_01_kk equals 1550 + (NN - 32) * 50 + (kk - 1).
 */
public class LoadFishTexture extends TextureManager {
    // TEX_FISH_31_01
    public static final int TEX_FISH_31_01_44 = 1543;
    /**
     * Each id here is a slot index into texIds, not a GL texture name. The rule (NN - 1) * 50 +
     * (kk - 1) gives the same slot that initTexture assigns to entry kk - 1 of table t = NN - 1.
     * For example, 1544 = 30 * 50 + 44, so this id reaches fish31Img[44], which is
     * 31Fish/fish31_03_43.png.
     */
    public static final int TEX_FISH_31_01_45 = 1544;
    /**
     * The last two digits count table entries from 1; they are not the frame number in the file
     * name. Here 1545 is fish31Img[45], which happens to be fish31_03_46, but that match comes
     * only from the step of three. The next id, kk = 47, is already fish31_03_49.
     */
    public static final int TEX_FISH_31_01_46 = 1545;
    public static final int TEX_FISH_31_01_47 = 1546;
    /**
     * 1547 = 30 * 50 + 47 selects fish31Img[47]. That entry sits in the _03_ run at position 17,
     * so its frame is 1 + 3 * 17 = 52 and its file is fish31_03_52.
     */
    public static final int TEX_FISH_31_01_48 = 1547;
    public static final int TEX_FISH_31_01_49 = 1548;
    /**
     * 1549 = 30 * 50 + 49 closes table 31's block with fish31Img[49], fish31_03_58. Every table
     * has 50 entries, so the next block starts exactly at 31 * 50 = 1550 with no gap.
     */
    public static final int TEX_FISH_31_01_50 = 1549;
    // TEX_FISH_32_01
    public static final int TEX_FISH_32_01_01 = 1550;
    /**
     * 1551 = 31 * 50 + 1 points at fish32Img[1], which is 32Fish/fish32_01_03.png. In the first
     * run each id advances two frames in the file name.
     */
    public static final int TEX_FISH_32_01_02 = 1551;
    public static final int TEX_FISH_32_01_03 = 1552;
    public static final int TEX_FISH_32_01_04 = 1553;
    public static final int TEX_FISH_32_01_05 = 1554;
    public static final int TEX_FISH_32_01_06 = 1555;
    public static final int TEX_FISH_32_01_07 = 1556;
    public static final int TEX_FISH_32_01_08 = 1557;
    public static final int TEX_FISH_32_01_09 = 1558;
    /**
     * 1559 is the tenth and last id of the _01_ run and points at fish32Img[9], fish32_01_19,
     * since 1 + 2 * 9 = 19. The first run spans kk 01 to 10.
     */
    public static final int TEX_FISH_32_01_10 = 1559;
    /**
     * 1560 = 31 * 50 + 10 is the first id whose image comes from the _02_ run: fish32Img[10] is
     * fish32_02_01. The suffix 11 in the name therefore differs from the frame number 01 in the
     * file.
     */
    public static final int TEX_FISH_32_01_11 = 1560;
    public static final int TEX_FISH_32_01_12 = 1561;
    public static final int TEX_FISH_32_01_13 = 1562;
    public static final int TEX_FISH_32_01_14 = 1563;
    public static final int TEX_FISH_32_01_15 = 1564;
    /**
     * 1565 gives fish32Img[15], which is position 5 of the _02_ run, frame 1 + 3 * 5 = 16, so the
     * file is fish32_02_16. The name suffix and the frame number agree here only by chance.
     */
    public static final int TEX_FISH_32_01_16 = 1565;
    public static final int TEX_FISH_32_01_17 = 1566;
    public static final int TEX_FISH_32_01_18 = 1567;
    public static final int TEX_FISH_32_01_19 = 1568;
    public static final int TEX_FISH_32_01_20 = 1569;
    /**
     * 1570 = 1550 + 20 selects fish32Img[20]. That is position 10 of the _02_ run, so its frame is
     * 1 + 3 * 10 = 31 and its file is fish32_02_31.
     */
    public static final int TEX_FISH_32_01_21 = 1570;
    public static final int TEX_FISH_32_01_22 = 1571;
    public static final int TEX_FISH_32_01_23 = 1572;
    public static final int TEX_FISH_32_01_24 = 1573;
    public static final int TEX_FISH_32_01_25 = 1574;
    public static final int TEX_FISH_32_01_26 = 1575;
    public static final int TEX_FISH_32_01_27 = 1576;
    public static final int TEX_FISH_32_01_28 = 1577;
    public static final int TEX_FISH_32_01_29 = 1578;
    /**
     * 1579 ends the twenty-entry _02_ run at fish32Img[29], fish32_02_58, because 1 + 3 * 19 = 58.
     */
    public static final int TEX_FISH_32_01_30 = 1579;
    /**
     * 1580 starts the _03_ run with fish32Img[30], fish32_03_01. Ids 1580 to 1599 walk that run's
     * frames 01, 04 ... 58 in steps of three.
     */
    public static final int TEX_FISH_32_01_31 = 1580;
    public static final int TEX_FISH_32_01_32 = 1581;
    public static final int TEX_FISH_32_01_33 = 1582;
    public static final int TEX_FISH_32_01_34 = 1583;
    public static final int TEX_FISH_32_01_35 = 1584;
    /**
     * 1585 is fish32Img[35], position 5 of the _03_ run. Its frame is 1 + 3 * 5 = 16, so the file
     * is fish32_03_16.
     */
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
    /**
     * 1599 = 31 * 50 + 49 maps to the last entry fish32Img[49], fish32_03_58. One more would
     * already land in table 33's block.
     */
    public static final int TEX_FISH_32_01_50 = 1599;
    // TEX_FISH_33_01
    public static final int TEX_FISH_33_01_01 = 1600;
    /**
     * Table 33 sits at t = 32, so its ids begin at 32 * 50 = 1600. This 1601 selects fish33Img[1],
     * which is 33Fish/fish33_01_03.png.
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
    /**
     * 1610 = 1600 + 10 is the first _02_ frame of table 33: fish33Img[10] is fish33_02_01.
     */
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
    /**
     * 1620 = 1600 + 20 selects fish33Img[20]. That entry is position 10 of the _02_ run, so its
     * frame is 1 + 3 * 10 = 31 and its file is fish33_02_31.
     */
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
    /**
     * 1634 = 1600 + 34 is fish33Img[34], position 4 of the _03_ run. Its frame is 1 + 3 * 4 = 13,
     * so the file is fish33_03_13.
     */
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
    /**
     * 1649 is the last slot of table 33. These are plain int constants, so changing the order
     * inside fish33Img or the stride of 50 in initTexture would make them name different images
     * with no compile error.
     */
    public static final int TEX_FISH_33_01_50 = 1649;
    // TEX_FISH_34_01
    public static final int TEX_FISH_34_01_01 = 1650;
    /**
     * Table 34 is t = 33, so its ids start at 1650. This 1651 selects fish34Img[1], which is
     * 34Fish/fish34_01_03.png.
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
    /**
     * 1663 = 1650 + 13 gives fish34Img[13], position 3 of the _02_ run. Its frame is 1 + 3 * 3 =
     * 10, so the file is fish34_02_10.
     */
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
    /**
     * 1674 = 1650 + 24 gives fish34Img[24], position 14 of the _02_ run. Its frame is 1 + 3 * 14 =
     * 43, so the path is 34Fish/fish34_02_43.png.
     */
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
    /**
     * 1688 = 1650 + 38 gives fish34Img[38], position 8 of the _03_ run. Its frame is 1 + 3 * 8 =
     * 25, so the file is fish34_03_25.
     */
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
    /**
     * 1699 is fish34Img[49], fish34_03_58, the final slot of table 34. The next value, 1700, opens
     * table 35.
     */
    public static final int TEX_FISH_34_01_50 = 1699;
    // TEX_FISH_35_01
    public static final int TEX_FISH_35_01_01 = 1700;
    /**
     * Table 35 is the last table initTexture loads (t = 34), and its block starts at 1700. This
     * 1701 selects fish35Img[1], which is 35Fish/fish35_01_03.png.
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
    /**
     * 1712 = 1700 + 12 gives fish35Img[12], position 2 of the _02_ run. Its frame is 1 + 3 * 2 =
     * 7, so the file is fish35_02_07.
     */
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
    /**
     * 1730 = 1700 + 30 is the first _03_ entry of table 35, which is fish35_03_01.
     */
    public static final int TEX_FISH_35_01_31 = 1730;
    public static final int TEX_FISH_35_01_32 = 1731;
    public static final int TEX_FISH_35_01_33 = 1732;
    public static final int TEX_FISH_35_01_34 = 1733;
    public static final int TEX_FISH_35_01_35 = 1734;
    public static final int TEX_FISH_35_01_36 = 1735;
    public static final int TEX_FISH_35_01_37 = 1736;
    /**
     * 1737 = 1700 + 37 gives fish35Img[37], position 7 of the _03_ run. Its frame is 1 + 3 * 7 =
     * 22, so the file is fish35_03_22.
     */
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
    /**
     * 1749 = 34 * 50 + 49 is the highest slot initTexture fills, and it holds
     * 35Fish/fish35_03_58.png. Slots 1750 to TEX_NUM - 1 receive generated names from
     * glGenTextures, but this class loads no image into them.
     */
    public static final int TEX_FISH_35_01_50 = 1749;



    /**
     * TEX_NUM sets the size of both texIds and texIdIdx and is the count passed to glGenTextures.
     * The 35 tables at a stride of 50 use 1750 slots, so up to 40 tables fit. A 41st table would
     * make loadTexture index past the end of texIds and throw ArrayIndexOutOfBoundsException
     * before any GL call.
     */
    public static final int TEX_NUM = 2000;

    /**
     * texIdIdx is static, so every instance shares it and it can be read without one. The
     * constructor replaces it with a fresh zero-filled array, and loadTexture copies each slot's
     * GL name in as the slot loads. OpenGL reserves texture name 0, so a zero entry means the slot
     * has not been loaded since the latest construction. Building a second instance drops the
     * names recorded by the first.
     */
    public static int[] texIdIdx;

    // 01 Image
    public static String fish01Img[] = {
        "01Fish/fish01_01_01.png", "01Fish/fish01_01_03.png", "01Fish/fish01_01_05.png", "01Fish/fish01_01_07.png", "01Fish/fish01_01_09.png",
        "01Fish/fish01_01_11.png", "01Fish/fish01_01_13.png", "01Fish/fish01_01_15.png", "01Fish/fish01_01_17.png", "01Fish/fish01_01_19.png",
        "01Fish/fish01_02_01.png", "01Fish/fish01_02_04.png", "01Fish/fish01_02_07.png", "01Fish/fish01_02_10.png", "01Fish/fish01_02_13.png",
        "01Fish/fish01_02_16.png", "01Fish/fish01_02_19.png", "01Fish/fish01_02_22.png", "01Fish/fish01_02_25.png", "01Fish/fish01_02_28.png",
        "01Fish/fish01_02_31.png", "01Fish/fish01_02_34.png", "01Fish/fish01_02_37.png", "01Fish/fish01_02_40.png", "01Fish/fish01_02_43.png",
        "01Fish/fish01_02_46.png", "01Fish/fish01_02_49.png", "01Fish/fish01_02_52.png", "01Fish/fish01_02_55.png", "01Fish/fish01_02_58.png",
        "01Fish/fish01_03_01.png", "01Fish/fish01_03_04.png", "01Fish/fish01_03_07.png", "01Fish/fish01_03_10.png", "01Fish/fish01_03_13.png",
        "01Fish/fish01_03_16.png", "01Fish/fish01_03_19.png", "01Fish/fish01_03_22.png", "01Fish/fish01_03_25.png", "01Fish/fish01_03_28.png",
        "01Fish/fish01_03_31.png", "01Fish/fish01_03_34.png", "01Fish/fish01_03_37.png", "01Fish/fish01_03_40.png", "01Fish/fish01_03_43.png",
        "01Fish/fish01_03_46.png", "01Fish/fish01_03_49.png", "01Fish/fish01_03_52.png", "01Fish/fish01_03_55.png", "01Fish/fish01_03_58.png",
    };

    /**
     * Holds 50 paths, the same count as the ids in each TEX_FISH group. Entries 0 to 9 take every
     * second frame of sequence 01 (01, 03, ... 19). Entries 10 to 29 take every third frame of
     * sequence 02 (01, 04, ... 58). Entries 30 to 49 do the same for sequence 03. For example,
     * index 10 is fish02_02_01 and index 49 is fish02_03_58.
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
         * This is table index t = 2, so initTexture loads it into slots 100 to 149, with entry i
         * landing at 100 + i. For example, fish03Img[12], 03Fish/fish03_02_07.png, goes to slot
         * 112. Its layout matches fish02Img, so the same entry offset gives the same frame
         * position in every table.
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
             * Loaded at t = 3 into slots 150 to 199; fish04Img[30], 04Fish/fish04_03_01.png,
             * becomes slot 180. Entry order is slot order, so inserting a path here moves every
             * later frame of this table up one slot. It also pushes the last path to slot 200,
             * where loading fish05Img[0] afterwards overwrites it.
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
                 * Loaded at t = 4 into slots 200 to 249. fish05Img[9] is the last frame of the
                 * _01_ run, at 1 + 2 * 9 = 19, and it becomes slot 209.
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
                     * Loaded at t = 5 into slots 250 to 299. fish06Img[49],
                     * 06Fish/fish06_03_58.png, is slot 299, and slot 300 begins fish07Img.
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


    //config fish
    /**
     * The tables from here to fish17Img hold image paths, one array for each fish folder from 07 to
     * 17. Every array has the same layout, so an index that works for one table works for any other.
     * Each array has 50 entries in three runs. Indices 0 to 9 are the "_01_" files, 10 to 29 the
     * "_02_" files, and 30 to 49 the "_03_" files. Within a run the last number grows by a fixed step.
     * It steps by 2 in the first run (01, 03 ... 19) and by 3 in the other two (01, 04 ... 58). So
     * index 10 + k names "_02_" number 1 + 3k; for example, index 15 gives fish07_02_16. Adding or
     * removing a path in one run shifts every later index in that array, and any code that reaches a
     * run through a fixed offset must shift with it.
     */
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
     * Loaded at t = 7 into slots 350 to 399. The blank lines in the initializer only separate the
     * three runs and do not shift indices, so fish08Img[10] is 08Fish/fish08_02_01.png at slot
     * 360.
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
     * Loaded at t = 8 into slots 400 to 449. fish09Img[25] is position 15 of the _02_ run, frame 1
     * + 3 * 15 = 46, so 09Fish/fish09_02_46.png is slot 425.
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
     * Loaded at t = 9 into slots 450 to 499. fish10Img[40] is position 10 of the _03_ run, frame 1
     * + 3 * 10 = 31, so 10Fish/fish10_03_31.png is slot 490.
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
     * Loaded at t = 10 into slots 500 to 549; fish11Img[0] is slot 500. Because of the fixed
     * stride, the first frame of each table loaded by initTexture lands on a multiple of 50.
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
     * Loaded at t = 11 into slots 550 to 599. fish12Img[5] is frame 1 + 2 * 5 = 11 of the _01_
     * run, so 12Fish/fish12_01_11.png is slot 555.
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
     * Loaded at t = 12 into slots 600 to 649. fish13Img[33] is position 3 of the _03_ run, frame
     * 10, so 13Fish/fish13_03_10.png is slot 633.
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
     * Loaded at t = 13 into slots 650 to 699. fish14Img[19] is position 9 of the _02_ run, frame 1
     * + 3 * 9 = 28, so 14Fish/fish14_02_28.png is slot 669.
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
     * Loaded at t = 14 into slots 700 to 749. fish15Img[44] is position 14 of the _03_ run, frame
     * 43, so 15Fish/fish15_03_43.png is slot 744.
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
     * Loaded at t = 15 into slots 750 to 799. fish16Img[14] is position 4 of the _02_ run, frame
     * 13, so 16Fish/fish16_02_13.png is slot 764.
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
     * Loaded at t = 16 into slots 800 to 849, ending at fish17Img[49] in slot 849. The
     * tab-indented tables that follow, fish18Img to fish35Img, take slots 850 to 1749 the same
     * way, starting with fish18Img[0] at 850.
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

	// 29 Image
	public static String fish29Img[] = {
		"29Fish/fish29_01_01.png", "29Fish/fish29_01_03.png", "29Fish/fish29_01_05.png", "29Fish/fish29_01_07.png", "29Fish/fish29_01_09.png",
		"29Fish/fish29_01_11.png", "29Fish/fish29_01_13.png", "29Fish/fish29_01_15.png", "29Fish/fish29_01_17.png", "29Fish/fish29_01_19.png",
		"29Fish/fish29_02_01.png", "29Fish/fish29_02_04.png", "29Fish/fish29_02_07.png", "29Fish/fish29_02_10.png", "29Fish/fish29_02_13.png",
		"29Fish/fish29_02_16.png", "29Fish/fish29_02_19.png", "29Fish/fish29_02_22.png", "29Fish/fish29_02_25.png", "29Fish/fish29_02_28.png",
		"29Fish/fish29_02_31.png", "29Fish/fish29_02_34.png", "29Fish/fish29_02_37.png", "29Fish/fish29_02_40.png", "29Fish/fish29_02_43.png",
		"29Fish/fish29_02_46.png", "29Fish/fish29_02_49.png", "29Fish/fish29_02_52.png", "29Fish/fish29_02_55.png", "29Fish/fish29_02_58.png",
		"29Fish/fish29_03_01.png", "29Fish/fish29_03_04.png", "29Fish/fish29_03_07.png", "29Fish/fish29_03_10.png", "29Fish/fish29_03_13.png",
		"29Fish/fish29_03_16.png", "29Fish/fish29_03_19.png", "29Fish/fish29_03_22.png", "29Fish/fish29_03_25.png", "29Fish/fish29_03_28.png",
		"29Fish/fish29_03_31.png", "29Fish/fish29_03_34.png", "29Fish/fish29_03_37.png", "29Fish/fish29_03_40.png", "29Fish/fish29_03_43.png",
		"29Fish/fish29_03_46.png", "29Fish/fish29_03_49.png", "29Fish/fish29_03_52.png", "29Fish/fish29_03_55.png", "29Fish/fish29_03_58.png",
	};

	// 30 Image
	public static String fish30Img[] = {
		"30Fish/fish30_01_01.png", "30Fish/fish30_01_03.png", "30Fish/fish30_01_05.png", "30Fish/fish30_01_07.png", "30Fish/fish30_01_09.png",
		"30Fish/fish30_01_11.png", "30Fish/fish30_01_13.png", "30Fish/fish30_01_15.png", "30Fish/fish30_01_17.png", "30Fish/fish30_01_19.png",
		"30Fish/fish30_02_01.png", "30Fish/fish30_02_04.png", "30Fish/fish30_02_07.png", "30Fish/fish30_02_10.png", "30Fish/fish30_02_13.png",
		"30Fish/fish30_02_16.png", "30Fish/fish30_02_19.png", "30Fish/fish30_02_22.png", "30Fish/fish30_02_25.png", "30Fish/fish30_02_28.png",
		"30Fish/fish30_02_31.png", "30Fish/fish30_02_34.png", "30Fish/fish30_02_37.png", "30Fish/fish30_02_40.png", "30Fish/fish30_02_43.png",
		"30Fish/fish30_02_46.png", "30Fish/fish30_02_49.png", "30Fish/fish30_02_52.png", "30Fish/fish30_02_55.png", "30Fish/fish30_02_58.png",
		"30Fish/fish30_03_01.png", "30Fish/fish30_03_04.png", "30Fish/fish30_03_07.png", "30Fish/fish30_03_10.png", "30Fish/fish30_03_13.png",
		"30Fish/fish30_03_16.png", "30Fish/fish30_03_19.png", "30Fish/fish30_03_22.png", "30Fish/fish30_03_25.png", "30Fish/fish30_03_28.png",
		"30Fish/fish30_03_31.png", "30Fish/fish30_03_34.png", "30Fish/fish30_03_37.png", "30Fish/fish30_03_40.png", "30Fish/fish30_03_43.png",
		"30Fish/fish30_03_46.png", "30Fish/fish30_03_49.png", "30Fish/fish30_03_52.png", "30Fish/fish30_03_55.png", "30Fish/fish30_03_58.png",
	};

	// 31 Image
	public static String fish31Img[] = {
		"31Fish/fish31_01_01.png", "31Fish/fish31_01_03.png", "31Fish/fish31_01_05.png", "31Fish/fish31_01_07.png", "31Fish/fish31_01_09.png",
		"31Fish/fish31_01_11.png", "31Fish/fish31_01_13.png", "31Fish/fish31_01_15.png", "31Fish/fish31_01_17.png", "31Fish/fish31_01_19.png",
		"31Fish/fish31_02_01.png", "31Fish/fish31_02_04.png", "31Fish/fish31_02_07.png", "31Fish/fish31_02_10.png", "31Fish/fish31_02_13.png",
		"31Fish/fish31_02_16.png", "31Fish/fish31_02_19.png", "31Fish/fish31_02_22.png", "31Fish/fish31_02_25.png", "31Fish/fish31_02_28.png",
		"31Fish/fish31_02_31.png", "31Fish/fish31_02_34.png", "31Fish/fish31_02_37.png", "31Fish/fish31_02_40.png", "31Fish/fish31_02_43.png",
		"31Fish/fish31_02_46.png", "31Fish/fish31_02_49.png", "31Fish/fish31_02_52.png", "31Fish/fish31_02_55.png", "31Fish/fish31_02_58.png",
		"31Fish/fish31_03_01.png", "31Fish/fish31_03_04.png", "31Fish/fish31_03_07.png", "31Fish/fish31_03_10.png", "31Fish/fish31_03_13.png",
		"31Fish/fish31_03_16.png", "31Fish/fish31_03_19.png", "31Fish/fish31_03_22.png", "31Fish/fish31_03_25.png", "31Fish/fish31_03_28.png",
		"31Fish/fish31_03_31.png", "31Fish/fish31_03_34.png", "31Fish/fish31_03_37.png", "31Fish/fish31_03_40.png", "31Fish/fish31_03_43.png",
		"31Fish/fish31_03_46.png", "31Fish/fish31_03_49.png", "31Fish/fish31_03_52.png", "31Fish/fish31_03_55.png", "31Fish/fish31_03_58.png",
	};

	// 32 Image
	public static String fish32Img[] = {
		"32Fish/fish32_01_01.png", "32Fish/fish32_01_03.png", "32Fish/fish32_01_05.png", "32Fish/fish32_01_07.png", "32Fish/fish32_01_09.png",
		"32Fish/fish32_01_11.png", "32Fish/fish32_01_13.png", "32Fish/fish32_01_15.png", "32Fish/fish32_01_17.png", "32Fish/fish32_01_19.png",
		"32Fish/fish32_02_01.png", "32Fish/fish32_02_04.png", "32Fish/fish32_02_07.png", "32Fish/fish32_02_10.png", "32Fish/fish32_02_13.png",
		"32Fish/fish32_02_16.png", "32Fish/fish32_02_19.png", "32Fish/fish32_02_22.png", "32Fish/fish32_02_25.png", "32Fish/fish32_02_28.png",
		"32Fish/fish32_02_31.png", "32Fish/fish32_02_34.png", "32Fish/fish32_02_37.png", "32Fish/fish32_02_40.png", "32Fish/fish32_02_43.png",
		"32Fish/fish32_02_46.png", "32Fish/fish32_02_49.png", "32Fish/fish32_02_52.png", "32Fish/fish32_02_55.png", "32Fish/fish32_02_58.png",
		"32Fish/fish32_03_01.png", "32Fish/fish32_03_04.png", "32Fish/fish32_03_07.png", "32Fish/fish32_03_10.png", "32Fish/fish32_03_13.png",
		"32Fish/fish32_03_16.png", "32Fish/fish32_03_19.png", "32Fish/fish32_03_22.png", "32Fish/fish32_03_25.png", "32Fish/fish32_03_28.png",
		"32Fish/fish32_03_31.png", "32Fish/fish32_03_34.png", "32Fish/fish32_03_37.png", "32Fish/fish32_03_40.png", "32Fish/fish32_03_43.png",
		"32Fish/fish32_03_46.png", "32Fish/fish32_03_49.png", "32Fish/fish32_03_52.png", "32Fish/fish32_03_55.png", "32Fish/fish32_03_58.png",
	};

	// 33 Image
	public static String fish33Img[] = {
		"33Fish/fish33_01_01.png", "33Fish/fish33_01_03.png", "33Fish/fish33_01_05.png", "33Fish/fish33_01_07.png", "33Fish/fish33_01_09.png",
		"33Fish/fish33_01_11.png", "33Fish/fish33_01_13.png", "33Fish/fish33_01_15.png", "33Fish/fish33_01_17.png", "33Fish/fish33_01_19.png",
		"33Fish/fish33_02_01.png", "33Fish/fish33_02_04.png", "33Fish/fish33_02_07.png", "33Fish/fish33_02_10.png", "33Fish/fish33_02_13.png",
		"33Fish/fish33_02_16.png", "33Fish/fish33_02_19.png", "33Fish/fish33_02_22.png", "33Fish/fish33_02_25.png", "33Fish/fish33_02_28.png",
		"33Fish/fish33_02_31.png", "33Fish/fish33_02_34.png", "33Fish/fish33_02_37.png", "33Fish/fish33_02_40.png", "33Fish/fish33_02_43.png",
		"33Fish/fish33_02_46.png", "33Fish/fish33_02_49.png", "33Fish/fish33_02_52.png", "33Fish/fish33_02_55.png", "33Fish/fish33_02_58.png",
		"33Fish/fish33_03_01.png", "33Fish/fish33_03_04.png", "33Fish/fish33_03_07.png", "33Fish/fish33_03_10.png", "33Fish/fish33_03_13.png",
		"33Fish/fish33_03_16.png", "33Fish/fish33_03_19.png", "33Fish/fish33_03_22.png", "33Fish/fish33_03_25.png", "33Fish/fish33_03_28.png",
		"33Fish/fish33_03_31.png", "33Fish/fish33_03_34.png", "33Fish/fish33_03_37.png", "33Fish/fish33_03_40.png", "33Fish/fish33_03_43.png",
		"33Fish/fish33_03_46.png", "33Fish/fish33_03_49.png", "33Fish/fish33_03_52.png", "33Fish/fish33_03_55.png", "33Fish/fish33_03_58.png",
	};

	// 34 Image
	public static String fish34Img[] = {
		"34Fish/fish34_01_01.png", "34Fish/fish34_01_03.png", "34Fish/fish34_01_05.png", "34Fish/fish34_01_07.png", "34Fish/fish34_01_09.png",
		"34Fish/fish34_01_11.png", "34Fish/fish34_01_13.png", "34Fish/fish34_01_15.png", "34Fish/fish34_01_17.png", "34Fish/fish34_01_19.png",
		"34Fish/fish34_02_01.png", "34Fish/fish34_02_04.png", "34Fish/fish34_02_07.png", "34Fish/fish34_02_10.png", "34Fish/fish34_02_13.png",
		"34Fish/fish34_02_16.png", "34Fish/fish34_02_19.png", "34Fish/fish34_02_22.png", "34Fish/fish34_02_25.png", "34Fish/fish34_02_28.png",
		"34Fish/fish34_02_31.png", "34Fish/fish34_02_34.png", "34Fish/fish34_02_37.png", "34Fish/fish34_02_40.png", "34Fish/fish34_02_43.png",
		"34Fish/fish34_02_46.png", "34Fish/fish34_02_49.png", "34Fish/fish34_02_52.png", "34Fish/fish34_02_55.png", "34Fish/fish34_02_58.png",
		"34Fish/fish34_03_01.png", "34Fish/fish34_03_04.png", "34Fish/fish34_03_07.png", "34Fish/fish34_03_10.png", "34Fish/fish34_03_13.png",
		"34Fish/fish34_03_16.png", "34Fish/fish34_03_19.png", "34Fish/fish34_03_22.png", "34Fish/fish34_03_25.png", "34Fish/fish34_03_28.png",
		"34Fish/fish34_03_31.png", "34Fish/fish34_03_34.png", "34Fish/fish34_03_37.png", "34Fish/fish34_03_40.png", "34Fish/fish34_03_43.png",
		"34Fish/fish34_03_46.png", "34Fish/fish34_03_49.png", "34Fish/fish34_03_52.png", "34Fish/fish34_03_55.png", "34Fish/fish34_03_58.png",
	};

	// 35 Image
	public static String fish35Img[] = {
		"35Fish/fish35_01_01.png", "35Fish/fish35_01_03.png", "35Fish/fish35_01_05.png", "35Fish/fish35_01_07.png", "35Fish/fish35_01_09.png",
		"35Fish/fish35_01_11.png", "35Fish/fish35_01_13.png", "35Fish/fish35_01_15.png", "35Fish/fish35_01_17.png", "35Fish/fish35_01_19.png",
		"35Fish/fish35_02_01.png", "35Fish/fish35_02_04.png", "35Fish/fish35_02_07.png", "35Fish/fish35_02_10.png", "35Fish/fish35_02_13.png",
		"35Fish/fish35_02_16.png", "35Fish/fish35_02_19.png", "35Fish/fish35_02_22.png", "35Fish/fish35_02_25.png", "35Fish/fish35_02_28.png",
		"35Fish/fish35_02_31.png", "35Fish/fish35_02_34.png", "35Fish/fish35_02_37.png", "35Fish/fish35_02_40.png", "35Fish/fish35_02_43.png",
		"35Fish/fish35_02_46.png", "35Fish/fish35_02_49.png", "35Fish/fish35_02_52.png", "35Fish/fish35_02_55.png", "35Fish/fish35_02_58.png",
		"35Fish/fish35_03_01.png", "35Fish/fish35_03_04.png", "35Fish/fish35_03_07.png", "35Fish/fish35_03_10.png", "35Fish/fish35_03_13.png",
		"35Fish/fish35_03_16.png", "35Fish/fish35_03_19.png", "35Fish/fish35_03_22.png", "35Fish/fish35_03_25.png", "35Fish/fish35_03_28.png",
		"35Fish/fish35_03_31.png", "35Fish/fish35_03_34.png", "35Fish/fish35_03_37.png", "35Fish/fish35_03_40.png", "35Fish/fish35_03_43.png",
		"35Fish/fish35_03_46.png", "35Fish/fish35_03_49.png", "35Fish/fish35_03_52.png", "35Fish/fish35_03_55.png", "35Fish/fish35_03_58.png",
	};

	/**
	 * Every method here uses this GL11 handle. The constructor only stores it, and each later GL
	 * call relies on its context being current on the calling thread, as OpenGL requires.
	 */
	GL11 gl;
	/**
	 * The Context is kept only to pass to setTexImage2D along with each relative path such as
	 * 01Fish/fish01_01_01.png.
	 */
	Context context;
	/**
	 * glGenTextures fills this array in initTexture, one GL texture name per slot. Until then
	 * every element is 0, so getTexture on any slot binds texture name 0. Its indices are the slot
	 * numbers t * 50 + i and the TEX_FISH values.
	 */
	private int[] texIds = new int[TEX_NUM];			// Texture ID

	/**
	 * Constructor. Create the Array texture specified number. 
	 * @param gl     Openglcontext 
	 * @param ctx      Parent context 
	 */
	public LoadFishTexture(GL11 gl, Context ctx)
	{
		// Allocating here rather than in initTexture means a new instance clears the shared static
		// array at once, before any of its slots is loaded.
		texIdIdx = new int[TEX_NUM];
		
		// The constructor makes no GL call; gl is only stored. That lets the object be built
		// before texture generation, but initTexture must run before any getTexture that expects
		// an image.
		this.gl = gl;
		// The Context is only held until initTexture hands it to setTexImage2D for each path.
		this.context = ctx;
	}
	
	/**
	 * The no-argument loadTexture required by TextureManager has an empty body in this class. All
	 * loading goes through initTexture and the two-argument overload, so a caller that invokes
	 * only this hook gets no textures.
	 */
	@Override
	public void loadTexture() {		 
	}
		
	/**
	 * initTexture generates TEX_NUM texture names, then walks the 35 tables in order, loading
	 * entry i of table t into slot t * 50 + i. Tables load in ascending order, so a table holding
	 * more than 50 paths would have its extra frames overwritten when the next table loads into
	 * those slots.
	 */
	@Override
	public void initTexture(){
		// The names go into texIds from offset 0, and TEX_NUM equals the array length, so the call
		// fills the array exactly. Generating all 2000 names up front lets loadTexture bind
		// texIds[index] for any slot without allocating a name itself.
		gl.glGenTextures(TEX_NUM, texIds, 0);			// Generate texture-ID array for load Fish Image

		// Fish type t (folder t + 1) owns slots t * 50 to t * 50 + 49, as Fish.fishImg expects.
		String[][] fishImg = {
			fish01Img, fish02Img, fish03Img, fish04Img, fish05Img, fish06Img, fish07Img,
			fish08Img, fish09Img, fish10Img, fish11Img, fish12Img, fish13Img, fish14Img,
			fish15Img, fish16Img, fish17Img, fish18Img, fish19Img, fish20Img, fish21Img,
			fish22Img, fish23Img, fish24Img, fish25Img, fish26Img, fish27Img, fish28Img,
			fish29Img, fish30Img, fish31Img, fish32Img, fish33Img, fish34Img, fish35Img
		};

		// t runs over the table array from 0 to 34. The stride is the literal 50 rather than the
		// table's length, so each table's block stays at a fixed position. A shorter table would
		// simply leave the tail of its block unloaded.
		for(int t = 0; t < fishImg.length; t++) {
			// The inner bound is the table's actual length, so every listed path is loaded; with
			// 50 entries per table, i goes from 0 to 49.
			for(int i = 0; i < fishImg[t].length; i++) {
				// For example, t = 31 and i = 10 give slot 1560, which is the value of
				// TEX_FISH_32_01_11, and the path fish32Img[10], 32Fish/fish32_02_01.png. With 35
				// tables of 50 entries, this call runs 1750 times.
				loadTexture(t * 50 + i, fishImg[t][i]);
			}
		}
	}

	/**
	 *	Load Texture Image
	 * @param index		Index for texture
	 * @param path		Image asset path
	 */
	public void loadTexture(int index, String path) {
		// The bind must come first because setTexImage2D and the glTexParameterf calls below take
		// no texture name. They act on whatever is bound to GL_TEXTURE_2D, so this bind decides
		// which slot receives the image and the settings. An index outside 0 to TEX_NUM - 1 throws
		// here, before any GL state changes.
		gl.glBindTexture(GL11.GL_TEXTURE_2D, texIds[index]);		
		// setTexImage2D is inherited from TextureManager and receives the stored Context and the
		// relative path. It runs while texIds[index] is bound, so any 2D upload it makes goes to
		// this slot.
		setTexImage2D(context, path);		

		// Set Texture parameters
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		// Minifying and magnifying both use linear filtering. With GL_LINEAR as the minifying
		// filter the texture is complete without mipmaps. The OpenGL default minifying filter uses
		// mipmaps, and a texture lacking them would be incomplete.
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		// Clamping S to the edge stops samples at the left and right borders from wrapping to the
		// opposite side of the image. With linear filtering, wrapping would blend the far edge
		// into the frame's border pixels.
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_S,GL11.GL_CLAMP_TO_EDGE);
		// T gets the same clamp for the top and bottom borders. These parameters are stored in the
		// texture object, so they stay with texIds[index] and need no resetting when getTexture
		// binds it later.
		gl.glTexParameterf(GL11.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_T,GL11.GL_CLAMP_TO_EDGE);		

		//Create a index for texture.
		texIdIdx[index] = texIds[index];
	}
	

	/**
	 * getTexture binds slot index for the next draw and returns nothing. The index must lie in 0
	 * to TEX_NUM - 1 and is usually a TEX_FISH value or t * 50 + i. Before initTexture the element
	 * is still 0, so texture name 0 gets bound.
	 */
	@Override
	public void getTexture(int index) {
		// The bind reads this instance's texIds, not the static texIdIdx, so it still works after
		// another instance has replaced texIdIdx.
		gl.glBindTexture(GL11.GL_TEXTURE_2D, texIds[index]);	
	}

	/**
	 * getTexIds returns the instance's own array reference. A caller therefore sees every name
	 * glGenTextures writes, and any change the caller makes to the array alters what getTexture
	 * binds.
	 */
	@Override
	public int[] getTexIds() {
		// For each slot initTexture loaded, entry k equals texIdIdx[k], as long as no later
		// instance has replaced the static array.
		return texIds;
	}
}
