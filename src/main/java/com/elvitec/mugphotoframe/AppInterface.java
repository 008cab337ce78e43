/*
 * Three setup steps that a screen runs in order once its layout is set.
 */
package com.elvitec.mugphotoframe;

public interface AppInterface {
	void init();

	void bindView();

	void addListner();
}
