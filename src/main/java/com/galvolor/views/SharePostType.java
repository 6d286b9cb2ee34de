/*
 * Three share-post kinds, with NONE standing for no post.
 */
package com.galvolor.views;

enum SharePostType{
	NONE,
	POST_PHOTO,
	POST_STATUS_UPDATE
}
