/*
 * Names the kinds of share action: none, a photo post or a status update.
 */
package com.galvolor.views;

enum ShareType { 
        NONE,
        POST_PHOTO, 
        POST_STATUS_UPDATE
    }
