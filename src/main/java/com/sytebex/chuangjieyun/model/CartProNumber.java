package com.sytebex.chuangjieyun.model;

/**
 * Cart count answer. No field is read.
 */
public class CartProNumber {
}
