package com.facebook.ads;

/** Stand-in for the Audience Network's Ad: the served SDK can't run here. */
public interface Ad {
}
