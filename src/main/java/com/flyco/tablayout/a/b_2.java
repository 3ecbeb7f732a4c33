package com.flyco.tablayout.a;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface b_2 {
}
