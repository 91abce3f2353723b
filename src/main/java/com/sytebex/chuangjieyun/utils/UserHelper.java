package com.sytebex.chuangjieyun.utils;

/**
 * Kept by MyApplication.getUserHelper(); the user's data itself is read through MyApplication's
 * static getters.
 */
public class UserHelper {
}
