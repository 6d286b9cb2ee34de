package com.galvolor.common;

/**
 * Plain key/value pair. It implements AvailabilityCheck only so it fits APIs that expect that
 * interface.
 */
public class KeyValueItem implements AvailabilityCheck {

	public final String key;
	public final String value;
	

	public KeyValueItem(String key, String value) {
		this.key = key;
		this.value = value;
		
	}


	@Override
	public boolean isAvailable() {
		/*
		 * There is no concept of availability for a key/value pair. It is just a tuple.
		 * Ignore this method.
		 */
		return false;
	}



}
