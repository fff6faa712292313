/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.seltarel.camerascan.beans;

public class VideoTeachingBean {}
