/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.ixvatro.xzauto.listener;

public interface DialogListener {
}
