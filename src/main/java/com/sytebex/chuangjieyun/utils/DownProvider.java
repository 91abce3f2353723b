/*
 * Declares an empty subclass of the support library's FileProvider that inherits all of its
 * behavior.
 */
package com.sytebex.chuangjieyun.utils;

import android.support.v4.content.FileProvider;

public class DownProvider extends FileProvider{

}
