/*
 * Callback that receives the id of the item that was clicked.
 */
package com.galvolor.common;

public interface ItemClickCallback {
	void onClick(int id);
}
