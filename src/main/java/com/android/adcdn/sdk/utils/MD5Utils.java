package com.android.adcdn.sdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * getMd5
     * @param info 加密字符串
     * @return  32位Md5
     */
    public static String getMd5(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(info.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * getMd5
     * @param file 需要计算Md5的文件
     * @return 32位Md5，文件无效时返回空字符串
     */
    public static String getMd5(File file) {
        final StringBuilder  result = new StringBuilder();
        if( null != file && file.isFile() && file.exists() ){
            byte[] buffer = new byte[8192];
            int len;
            FileInputStream in =  null ;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5" );
                in = new FileInputStream(file);
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                byte [] bytes = digest.digest();
                for (byte b : bytes) {
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    result.append(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if(null != in){
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return  result.toString();
    }


    /**
     * 递归加密生成Md5
     * @param info 加密字符串
     * @param times 加密的次数
     * @return Md5
     */
    public static String getMd5(String info,int times) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        String md5 = getMd5(info);
        for (int i=0;i<times;i++){
            md5 = getMd5(md5);
        }
        return md5;
    }

    /**
     * 二步加密生成Md5
     * @param info 加密字符串
     * @param addInfo 类似于加盐的方式
     * @return Md5
     */
    public static String getMd5(String info, String addInfo) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest((info + addInfo).getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }


}
