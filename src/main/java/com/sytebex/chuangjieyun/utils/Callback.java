/*
 * Single-method callback that receives a Loadable wrapping a result of type T.
 */
package com.sytebex.chuangjieyun.utils;

public interface Callback<T> {
	void onResult(Loadable<T> loadable);
}
