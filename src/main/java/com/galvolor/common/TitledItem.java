/*
 * Pairs a fixed title with a value; the pair always reports itself available.
 */
package com.galvolor.common;

public class TitledItem implements AvailabilityCheck {
    private final String title;
    private String value;

    public TitledItem(String title, String value) {
    	
        this.title = title;
        this.value=value;
        
    }

    /**
     * Always true, so every TitledItem passes availability checks.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    public String getTitle() {
        return title;
    }

	public String getValue() {
		return value;
	}
}
