/*
 * Reads NFC tags from an intent and turns their text into a redirect URL. readTagData picks the
 * first MIFARE Ultralight or Classic technology the tag lists. For Classic it calls
 * authenticateSector on sectors from 1 upward, records the first that opens in currentSector, then
 * reads that sector's data blocks. buildRedirectUrl splits the read text into four query
 * parameters. writeBlocks writes 16-byte blocks into one sector and relies on the caller having
 * connected and authenticated it.
 */
package zenleren.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.text.TextUtils;
import android.util.Log;

import device.util.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

public class NfcHelper {
    /**
     * Sector used for the last Classic read; it stays at 1, or at an earlier read's value, when no
     * sector authenticates.
     */
    public short currentSector = 1;
    public static NfcHelper instance;

    /**
     * 寻找能够读取Tag数据的sector
     *
     * @param mifareTag Tag
     * @return boolean
     */
    public final boolean authenticateSector(android.nfc.tech.MifareClassic mifareTag, int sector) {
        String runTag = "NFCHelper";
        try {
            // Tries the platform's three well-known key A values in turn, default then MAD then
            // NFC Forum, stopping at the first accepted; key B is never tried.
            boolean authenticateSuccess = false;

            // Authenticate a sector with key A.
            if (mifareTag.authenticateSectorWithKeyA(sector,
                    android.nfc.tech.MifareClassic.KEY_DEFAULT)) {
                authenticateSuccess = true;
                LogUtil.logInfo(runTag, "Authorization granted to sector with DEFAULT keyA");
            } else if (mifareTag.authenticateSectorWithKeyA(sector,
                    android.nfc.tech.MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY)) {
                authenticateSuccess = true;
                LogUtil.logInfo(runTag, "Authorized sector with MAD keyA");
            } else if (mifareTag.authenticateSectorWithKeyA(sector,
                    android.nfc.tech.MifareClassic.KEY_NFC_FORUM)) {
                authenticateSuccess = true;
                LogUtil.logInfo(runTag, "Authorization granted to sector with NFC_FORUM keyA");
            } else {
                authenticateSuccess = false;
                LogUtil.logInfo(runTag, "Authorization denied ");
            }
            return authenticateSuccess;
        } catch (IOException e) {
            LogUtil.logWarnThrowable(runTag, "IOException while authenticateSectorWithKey MifareClassic...", e);
            // An I/O failure, such as the tag leaving the field, counts as not authenticated.
            return false;
        }
    }

    /**
     * 给Tag写入数据
     *
     * @param mifareTag Tag
     * @param data      要写入的数据
     * @return boolean
     */
    public final boolean writeBlocks(android.nfc.tech.MifareClassic mifareTag, byte[] data, int sector) {
        String runTag = "NFCHelper";
        // The caller must already have connected the tag and authenticated this sector, since
        // writeBlock needs both.
        int blockIndex = mifareTag.sectorToBlock(sector);//获取扇区的第一个块号
        // Integer division drops any tail under 16 bytes: 40 bytes give 2 blocks and the last 8
        // bytes are not written; under 16 bytes nothing is written and false is returned.
        int cardSize = data.length / 16;//数据需要的块数
        // The sector's last block is its trailer, so a 4-block sector takes at most 3 data blocks,
        // 48 bytes.
        if (cardSize > mifareTag.getBlockCountInSector(sector) - 1) {
            LogUtil.logInfo("gww", "写入的数据大于扇区容量！");
            return false;
        }
        boolean write = false;
        for (int i = 0; i < cardSize; i++) {
            byte[] tempArray = new byte[16];
            System.arraycopy(data, i * 16, tempArray, 0, 16);
            try {
                mifareTag.writeBlock(blockIndex, tempArray);
                blockIndex++;
                write = true;
            } catch (IOException e) {
                LogUtil.logWarnThrowable(runTag, "IOException while writeMifareClassicBarCode MifareClassic...", e);
                // Blocks written before the failure stay written.
                return false;
            }
        }
        // True only if every block was written.
        return write;
    }

    public String readTagData(Intent intent) {
        String runTag = "NFCHelper";
        String tagData = null;
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (null == tag) {
            return null;
        }

        String[] techList = tag.getTechList();
        // Only the first listed technology naming Ultralight or Classic is read; if none matches,
        // null is returned.
        for (String s : techList) {
            LogUtil.logInfo(runTag, s);

            if (s.contains("MifareUltralight")) {
                MifareUltralight mul = MifareUltralight.get(tag);
                try {
                    mul.connect();
                    // Reads pages 4 to 31 into 112 bytes; each readPages call returns four 4-byte
                    // pages, 16 bytes.
                    byte[] data = new byte[112];
                    byte[] tempDataShoter = null;
                    for (int i = 1; i < 8; i++) {
                        tempDataShoter = mul.readPages(i * 4);
                        // The offset is 16 times (i - 1): i = 1 fills bytes 0 to 15 from pages 4
                        // to 7, and i = 7 fills bytes 96 to 111 from pages 28 to 31.
                        System.arraycopy(tempDataShoter, 0, data, tempDataShoter.length * i - tempDataShoter.length, tempDataShoter.length);
                    }

                    tagData = new String(data, Charset.forName("GBK"));
                    LogUtil.logInfo(runTag, "一共读取到112个字节，读取到数据：" + tagData);
                } catch (IOException e) {
                    // On failure tagData stays null, and the Ultralight branch still ends the
                    // loop.
                    LogUtil.logThrowable(runTag, e);
                }
                break;
            } else if (s.contains("MifareClassic")) {
                Log.d(runTag, "readMifareClassicData: start");
                MifareClassic mfc = MifareClassic.get(tag);
                StringBuffer data_content = new StringBuffer();
                try {
                    mfc.connect();
                    int mfc_section_count = mfc.getSectorCount();

                    // Sector 0 is skipped; the loop stops at the first sector whose key A
                    // authenticates, which leaves that sector open for the reads below.
                    for (int i = 1; i < mfc_section_count; i++) {
                        if (!authenticateSector(mfc, i)) {
                            LogUtil.logInfo(runTag, "扇区" + i + "验证失败");
                            continue;
                        } else {
                            currentSector = (short) i;
                            LogUtil.logInfo(runTag, "扇区" + currentSector + "验证成功");
                            break;
                        }
                    }
                    //获取某个扇区的块数
                    int block_count = mfc.getBlockCountInSector(currentSector);
                    //获取某个扇区的第一个块号
                    int block_inital = mfc.sectorToBlock(currentSector);
                    //除去一个密码块剩余的都为数据块
                    for (int i = 0; i < block_count - 1; i++) {
                        // Each 16-byte block becomes its own GBK string, appended in block order.
                        byte[] block_data = mfc.readBlock(block_inital);
                        data_content.append(new String(block_data, Charset.forName("GBK")));
                        block_inital++;
                    }
                } catch (Exception e) {
                    // Any failure ends reading; text appended so far is still returned, possibly
                    // empty, and never null in this branch.
                    LogUtil.logWarn(runTag, "读取数据失败！");
                } finally {
                    try {
                        // Closing in finally releases the tag connection whether or not reading
                        // succeeded.
                        mfc.close();
                    } catch (IOException e) {
                        LogUtil.logWarnThrowable(runTag, "IOException while closing MifareClassic...", e);
                    }
                }
                LogUtil.logInfo(runTag, "读取的数据：" + data_content.toString());
                tagData = data_content.toString();
                break;
            }
        }

        return tagData;
    }

    /**
     * 构建重定向地址。
     *
     * @return 链接地址
     */
    public String buildRedirectUrl(Intent intent) {
        String runTag = "NFCHelper";
        StringBuffer redirectUrl = new StringBuffer("http://cdn.example/release/out/weixin.html?");
        try {
            String[] data;
            String receiverInfo = readTagData(intent);
            if (!TextUtils.isEmpty(receiverInfo)) {
                data = receiverInfo.split(" ");
            } else {
                return null;
            }

            // Fields are split on single spaces and used in order as cname, ip, remotePort and
            // deviceName; text "a b c d" appends cname=a&ip=b&remotePort=c&deviceName=d, and
            // fields past the fourth are ignored.
            redirectUrl.append(
                    "cname")
                    .append("=")
                    .append(data[0])
                    .append("&")

                    .append("ip")
                    .append("=")
                    .append(data[1])
                    .append("&")

                    .append("remotePort")
                    .append("=")
                    .append(data[2])
                    .append("&")

                    .append("deviceName")
                    .append("=")
                    .append(data[3])
            ;
        } catch (Exception e) {
            // Fewer than four fields make the index access throw, which lands here and yields
            // null.
            LogUtil.logThrowable(runTag, e);
            return null;
        }

        return redirectUrl.toString();
    }
}
