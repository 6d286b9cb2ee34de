/*
 * Stand-in for the Facebook Android SDK 3 HttpMethod, part of a sign-in service that can't be had
 * here.
 */
package com.facebook;

/**
 * The SDK's enum also has DELETE; this stub has only these two.
 */
public enum HttpMethod {
	GET, POST
}
