/*
 * Returns the MD5 digest of a string as a 32-character lowercase hex string.
 */
package com.dordeno.commitlibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String plainText) {
        //定义一个字节数组
        byte[] secretBytes = null;
        try {
            // 生成一个MD5计算摘要
            MessageDigest md = MessageDigest.getInstance("md5");
            //对字符串计算摘要
            secretBytes = md.digest(plainText.getBytes());
        }catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns "" when the MD5 algorithm is unavailable.
            return "";
        }

        //把摘要转换成十六进制的字符串形式
        StringBuilder md5code = new StringBuilder();
        for(byte secretByte : secretBytes) {
            // 将字节数据转成16进制的字符串形式
            String temp = Integer.toHexString(0xff & secretByte);
            if(temp.length() == 1) {
                //只有一位的进行补0操作
                md5code.append("0").append(temp);
            }else {
                md5code.append(temp);
            }
        }
        return md5code.toString();
    }
}
