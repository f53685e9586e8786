// Stand-in for the Facebook Audience Network ad error: blank.
package com.facebook.ads;

public class AdError {
}
