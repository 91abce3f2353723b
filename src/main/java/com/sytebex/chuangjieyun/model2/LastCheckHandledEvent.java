/*
 * Class with no fields; an instance carries nothing beyond its type.
 */
package com.sytebex.chuangjieyun.model2;

public class LastCheckHandledEvent {
}
