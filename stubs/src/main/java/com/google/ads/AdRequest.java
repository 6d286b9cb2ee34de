/*
 * Stand-in for the AdMob SDK's AdRequest (com.google.ads), an ad service that can't be had here:
 * a request for an ad, with no targeting.
 */
package com.google.ads;

public class AdRequest {
}
