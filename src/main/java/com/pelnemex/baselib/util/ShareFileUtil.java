/*
 * Holds only a nested enum naming the outcomes of starting a shared file: missing, illegal,
 * failed, succeeded or unknown.
 */
package com.pelnemex.baselib.util;

public class ShareFileUtil {
    /**
     * 选项
     */
    public enum StartResult {
        /**
         * 文件不存在
         **/
        NonExist,
        /**
         * 非法
         **/
        Illegal,
        /**
         * 失败
         **/
        Fail,
        /**
         * 成功
         **/
        Success,
        /**
         * 未知错误
         **/
        Unknown,
    }
}
