package com.galnovia.guessstarface;

/**
 * 自动生成的类文件，请勿手动编辑
 * Automatically generated, do not modify this class
 */
public final class BuildConfig
{
    /**
     * 是否调试模式
     * Whether debug mode when release
     */
    public final static boolean DEBUG = false;
}
